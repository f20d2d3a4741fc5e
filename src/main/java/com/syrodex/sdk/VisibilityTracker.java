/*
 * Checks a view's on-screen area every 150 ms and tells listeners whether at least a given
 * percentage of it is visible. A single-thread scheduler only posts the check to the view, so the
 * measurement and the listener calls run on the thread that handles that view's message queue. The
 * tracker starts itself in its constructor. stop shuts down the scheduler and clears the view and
 * the listener list. Listeners are told on every tick, not only when visibility changes.
 */
package com.syrodex.sdk;

import android.graphics.Rect;
import android.view.View;

import com.syrodex.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VisibilityTracker 
{
	private View trackedView;
	/**
	 * Minimum visible share of the view's area, as a whole percentage from 0 to 100.
	 */
	int percentThreshold;
	private static String TAG = "RFMVisibilityTracker";
	private boolean started = false;
	private ArrayList<VisibilityListener> listeners;
	VisibilityCheck checker = null;
	private ScheduledExecutorService scheduler;
	
	
	public interface VisibilityListener 
	{
        void onVisibilityChanged(boolean visible);
    }
	
	private VisibilityTracker(View target, int visibilityThreshold) 
	{
        trackedView = target;
        percentThreshold = visibilityThreshold;
        listeners = new ArrayList<VisibilityTracker.VisibilityListener>();
        start();
    }

    static VisibilityTracker create(View view,  int visibilityThreshold) 
	{
        // Returns null for a null view, so callers must check the result.
        if(view == null) 
		{
		   if(Logger.isVerboseEnabled()) 
		   {
             Logger.logVerbose(TAG, "adTracking", "Unable to check visibility");
		   }
		   return null;
        } 
		else 
		{
		   return new VisibilityTracker(view, visibilityThreshold);
		}
    }
    
    void start() 
    {
    	// The started flag turns a second call into a no-op. The first check is posted at once,
    	// since the initial delay is 0.
    	if (!started) 
    	{
    		started = true;
    		checker = new VisibilityCheck(percentThreshold);
    		scheduler = Executors.newSingleThreadScheduledExecutor();
    		scheduler.scheduleAtFixedRate(new Runnable() 
    		{
    			@Override
    			public void run() 
    			{
    				// schedule work on UI thread
    				trackedView.post(checker);
    			}
    		}, 0, 150, TimeUnit.MILLISECONDS);
    	}
    }
	
    void addListener(VisibilityListener listener)
    {
    	if(listener !=null)
    	{
    		listeners.add(listener);
    	}
    }
    
    void stop() 
    {
    	if (scheduler != null) 
    	{
    		// shutdownNow stops further ticks, and removeCallbacks drops a check that was posted
    		// but has not run yet. Clearing listeners makes any check that still runs return
    		// early.
    		scheduler.shutdownNow();
    	}
    	if (trackedView != null) 
    	{
    		trackedView.removeCallbacks(checker);
    		trackedView = null;
    	}
    	listeners = null;
    }
    
    // Runnable posted to the view that checks its visibility and notifies listeners
    class VisibilityCheck implements Runnable 
    {
    	int minPercent;
    	
    	VisibilityCheck(int minPercent)
    	{
    		this.minPercent = minPercent;
    	}
    	
		private final ArrayList<View> pendingViews = new ArrayList<View>();
		private final ArrayList<View> cachedViews = new ArrayList<View>();
		@Override
		public void run() 
		{
			 if (listeners == null)
			 {
				 return;
			 }
			 // The listeners are copied first, so the notification loops do not iterate the shared
			 // list.
			 ArrayList<VisibilityListener> listenersDup=new ArrayList<VisibilityListener>();
			 
			 for (Iterator<VisibilityListener> iterator = listeners.iterator(); iterator.hasNext();) 
			 {
				 VisibilityListener item = iterator.next();
				 listenersDup.add(item);
			 }
			 if (isViewVisibleEnough()) 
			 {
				 
				 // The tracked view is also told when it implements the listener interface. An
				 // exception it throws is printed and does not stop the listener calls. A view
				 // that is also added as a listener is therefore notified twice per check.
				 if (trackedView!=null &&  trackedView instanceof VisibilityListener) 
				 {
					 try
					 {
						 VisibilityTracker.VisibilityListener visibleView = (VisibilityTracker.VisibilityListener)trackedView;
						 visibleView.onVisibilityChanged(true);
					 }
					 catch (Exception e) 
					 {
						 e.printStackTrace();
					 }
				 }
				 for (VisibilityListener iterator : listenersDup) 
				 {
					 iterator.onVisibilityChanged(true);
				 }
			 } 
			 else  
			 {
				 if (trackedView!=null &&  trackedView instanceof VisibilityListener) 
				 {
					 try
					 {
						 VisibilityTracker.VisibilityListener visibleView = (VisibilityTracker.VisibilityListener)trackedView;
						 visibleView.onVisibilityChanged(false);
					 }
					 catch (Exception e) 
					 {
						 e.printStackTrace();
					 }
				 }
				 for (VisibilityListener iterator : listenersDup) 
				 {
					 iterator.onVisibilityChanged(false);
				 }
			 }
		}

		/**
		 * Tests whether at least minPercent of the tracked view's area is visible on screen.
		 */
		boolean isViewVisibleEnough() 
		{
			boolean visibleEnough = false;
			if (trackedView != null && trackedView.getVisibility() == View.VISIBLE
			&& trackedView.getParent() != null) 
			{
				Rect trackedViewRect = new Rect();
				if (trackedView.getGlobalVisibleRect(trackedViewRect)) 
				{
					// Integer comparison scaled by 100. A 200x100 view showing 200x50 gives
					// 10000*100 >= 20000*50, so it passes at 50 percent. A view with zero area
					// never passes.
					int totalViewArea = trackedViewRect.height() * trackedViewRect.width();
					int totalTrackedViewArea = trackedView.getHeight() * trackedView.getWidth();
					if (totalTrackedViewArea > 0 && totalViewArea * 100 >= totalTrackedViewArea * minPercent) 
					{
						visibleEnough = true;
					}
				}
			}
			return visibleEnough;
		}
    	
    }
}
