/*
 * Helpers for video playback and ad measurement: they turn a track's height and a duration into
 * display text, and adapt views and OM SDK obstruction records to IMA's FriendlyObstruction
 * interface so IMA can leave those views out of viewability. The formatting helpers depend only on
 * their arguments. The obstruction factories return small anonymous adapters that read from the
 * objects passed in.
 */
package app.util2;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import java.util.Locale;

import app.ads.om.OmAdSessionManager;

public final class MediaUtils  {

    public static int pendingCount;
    public static int pendingTotal;
    
    
    /**
     * Meets CacheWriter's progress callback while ignoring every report.
     */
    static public class NoOpProgressListener implements CacheWriter.ProgressListener{
        @Override
        public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        }
    }

    /**
     * Standard heights in ascending order; qualityLabel rounds a height up to the first entry at
     * or above it.
     */
    static final int[] heightSteps={0,144,240,360,480,720,1080,1440,2160};
    /**
     * Height 400 gives "480" and 720 gives "720". A height above 2160, such as 4320, falls through
     * the loop and is returned as its own number. Format.NO_VALUE is -1, so an unknown height
     * matches the 0 step and gives "0".
     */
    public static String qualityLabel(Format format) {
        String quality="";
        for (int i = 0; i < heightSteps.length; i++) {
            if (format.height<=heightSteps[i]){
                quality=""+heightSteps[i];
                return quality;
            }
        }
        if(format.height!=Format.NO_VALUE){
            return quality+format.height;
        }
        return quality;
    }

    /**
     * Only dur is formatted; pos is checked only for being negative, and a negative pos or dur
     * returns null. For example, 3725000 ms is 1 h 2 min 5 s and gives "01 : 02 : 05", while 65000
     * ms has no hours and gives "01 : 05". Locale.ENGLISH keeps the digits ASCII.
     */
    public static String formatDuration(long pos,long dur) {
        long ms = dur;
        long seconds = (ms / 1000) % 60;
        long minutes = (ms / (1000 * 60)) % 60;
        long hours = (ms / (1000 * 60 * 60)) % 24;
        if(dur<0 || pos<0 )
                return null;

        if(hours>0){
            return String.format(Locale.ENGLISH,"%02d : %02d : %02d", hours, minutes, seconds);
        }
            return String.format(Locale.ENGLISH,"%02d : %02d", minutes, seconds);
    }



     /*
      * Method for creating FriendlyObstruction object from view and added for compatibility with
      * com.google.ads.interactivemedia.v3.api.FriendlyObstruction interface
      */
    public static synchronized FriendlyObstruction createFriendlyObstruction(final View view,final FriendlyObstructionPurpose purpose) {
        // Each call returns a new object that holds the given view and purpose and reports no
        // detailed reason.
        return new FriendlyObstruction() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public FriendlyObstructionPurpose getPurpose() {
                return purpose;
            }

            @Override
            public String getDetailedReason() {
                return null;
            }
        };
    }
    
    /*
     * Method for creating FriendlyObstruction object from FriendlyObstruction2 object and added for compatibility with
     * com.google.ads.interactivemedia.v3.api.FriendlyObstruction interface
     */
    public static synchronized FriendlyObstruction createFriendlyObstructionFromSession(final OmAdSessionManager.FriendlyObstruction2 session) {
      // The adapter reads the session's view and purpose on every call rather than copying them
      // when it is created.
      return new FriendlyObstruction() {
          @Override
          public View getView() {
              return session.getView();
          }

          @Override
          public FriendlyObstructionPurpose getPurpose() {
              // The three matching OM SDK purposes map one to one; any other value, including
              // null, maps to OTHER.
              if( session.getPurpose() == com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose.VIDEO_CONTROLS )
                  return com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose.VIDEO_CONTROLS;
              else if( session.getPurpose() == com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose.NOT_VISIBLE )
                  return com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose.NOT_VISIBLE;
              else if( session.getPurpose() == com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose.CLOSE_AD )
                  return com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose.CLOSE_AD;
              else
                  return com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose.OTHER;
          }

          @Override
          public String getDetailedReason() {
              return null;
          }
      };
    }

}
