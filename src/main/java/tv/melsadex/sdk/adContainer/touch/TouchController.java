/*
 * Turns touches and scroll changes of a container into TouchListener callbacks. onTouchMove fires
 * for any move or scroll, and onTouchRelease fires for a release that stayed close to its
 * touch-down point. For a WRAP_CONTENT WebView, the constructor may swap in a ScrollView or
 * NestedScrollView ancestor, so the page scroll is what gets observed. setListener registers
 * scroll callbacks through View.OnScrollChangeListener where that works, and through
 * ViewTreeObserver otherwise. release removes the observer and drops the listener. onTouch
 * receives events only when set as a view's OnTouchListener.
 */
package tv.melsadex.sdk.adContainer.touch;

import android.annotation.SuppressLint;
import androidx.core.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ScrollView;

import tv.melsadex.logger.EventTracker;

public class TouchController implements View.OnTouchListener {

	private static String TAG = "TouchController";

	private ViewGroup container;

	private TouchListener listener;
	private ViewTreeObserver.OnScrollChangedListener scrollListener;
	private Object scrollChangeListener;

	/**
	 * Despite its name, true means "still a tap". It is set on ACTION_DOWN and cleared once the
	 * finger moves more than 10 px.
	 */
	private boolean touchMoved = false;
	private float touchDownX;
	private float touchDownY;

	/**
	 * @param container should be a ScrollView or webview (webview will have
	 *                  its scrollview parent)
	 */
	@SuppressLint("NewApi")
	public TouchController(ViewGroup container, TouchListener listener) {
		this.container = container;
		this.listener = listener;

		this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if (TouchController.this.listener != null) {
					TouchController.this.listener.onTouchMove();
				}
			}
		};

		if (this.container instanceof WebView && this.container.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
			&& this.container.getParent() != null) {
			ViewParent parent = this.container.getParent();

			// The search begins above the direct parent, which is stepped over before the first
			// test. It stops at the first scroll view found, and with no match the WebView stays
			// the container.
			while (parent.getParent() != null) {
				parent = parent.getParent();
				if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
					this.container = (ViewGroup) parent;
					break;
				}
			}
		}

		// Log issue of scrollListener
		try {
			// View.OnScrollChangeListener exists from API 23; on older runtimes creating it throws
			// NoClassDefFoundError and leaves scrollChangeListener null. Each branch records which
			// outcome occurred.
			scrollChangeListener = new View.OnScrollChangeListener() {

				@Override
				public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					if (TouchController.this.listener != null) {
						TouchController.this.listener.onTouchMove();
					}
				}
			};
			if (container != null && container.getContext() != null) {
				EventTracker.getInstance(container.getContext()).track("touchControllerBug_0", true);
			}
		} catch (NoClassDefFoundError e) {
			if (container != null && container.getContext() != null) {
				EventTracker.getInstance(container.getContext()).track("touchControllerBug_1", true);
			}
		}
		setListener(this.listener);
	}

	/**
	 * Set or reset system listener
	 */
	@SuppressLint("NewApi")
	public void setListener(TouchListener listener) {
		this.listener = listener;

		// Scroll views use OnScrollChangeListener and fall back to the tree observer when the
		// class or method is missing. Removing before adding keeps repeated setListener calls from
		// registering the observer twice.
		if ((container instanceof ScrollView || container instanceof NestedScrollView)) {
			try {
				container.setOnScrollChangeListener((View.OnScrollChangeListener) scrollChangeListener);
			} catch (NoClassDefFoundError | NoSuchMethodError e) {
				container.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
				container.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
			}
		} else {
			container.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
			container.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
		}
	}

	/**
	 * Remove listener for various views inserted inside container
	 */
	public void release() {
		// The OnScrollChangeListener stays set, but its callback does nothing once listener is
		// null.
		container.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		this.listener = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips pointer-index bits, so multi-touch variants of an action still match.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = event.getX();
				touchDownY = event.getY();
				touchMoved = true;
				break;
			case MotionEvent.ACTION_UP:
				if (touchMoved && listener != null) {
					listener.onTouchRelease();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMoved) {
					// Example: down at (100,100) and a move to (105,112) gives dy 12 > 10, so
					// touchMoved is cleared and the later ACTION_UP sends no release.
					if (Math.abs(touchDownX - event.getX()) > 10.0F
						|| Math.abs(touchDownY - event.getY()) > 10.0F) {
						touchMoved = false;
					}
				}
				if (listener != null) {
					listener.onTouchMove();
				}
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view still scrolls and handles
		// clicks.
		return false;
	}

	/**
	 * Manually dispatch scroll event
	 */
	public void dispatchScroll() {
		if (listener != null) {
			listener.onTouchMove();
		}
	}
}
