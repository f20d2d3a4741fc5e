/*
 * Keeps an ad's playback behavior: how it launches, starts, pauses, mutes, reacts to a player
 * click and ends, plus a sound-start type and countdown. Each is a string default set on the
 * field. load lays a parsed JSON behavior object on top, where each non-null JSON value replaces
 * the current one and a null object changes nothing. The SoundStart instance is created once and
 * changed in place by load, never replaced, so a reference taken from getSoundStart before load
 * sees the loaded values.
 */
package tv.melsadex.adserver.adData.setting;

import tv.melsadex.adserver.adData.setting.soundstart.SoundStart;
import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdBehavior;

public class BehaviorSettings {

    private String launch = "auto";

    private String videoStart = "threshold";

    /**
     * Sound starts as type "unmute" with a countdown of 0 until JSON overrides it.
     */
    private SoundStart soundStart = new SoundStart("unmute", 0);

    private String videoPause = "threshold";

    private String soundMute = "threshold";

    private String playerClick = "fullscreen";

    private String end = "endscreen";

    public String getVideoPause() {
        return videoPause;
    }

    public void setVideoPause( String videoPause ) {
        this.videoPause = videoPause;
    }

    /**
     * Repeated calls stack: a field absent from a later JSON object keeps the value from an
     * earlier call or the field default.
     */
    public void load( JsonAdBehavior jsonBehavior ) {
        if ( jsonBehavior != null ) {
            if ( jsonBehavior.mLaunch != null ) {
                this.setLaunch( jsonBehavior.mLaunch );
            }

            if ( jsonBehavior.mVideoStart != null ) {
                this.setVideoStart( jsonBehavior.mVideoStart );
            }

            if ( jsonBehavior.mSoundStart != null ) {

                // The type is guarded by a null test, but the countdown below is not.
                if ( jsonBehavior.mSoundStart.mType != null ) {
                    this.getSoundStart().type = jsonBehavior.mSoundStart.mType;
                }
                // Copied whenever a sound-start object is present, so JSON giving only a type
                // still writes its countdown value over the default.
                this.getSoundStart().countdown = jsonBehavior.mSoundStart.mCountdown;

            }

            if ( jsonBehavior.mVideoPause != null ) {
                this.setVideoPause( jsonBehavior.mVideoPause );
            }

            if ( jsonBehavior.mSoundMute != null ) {
                this.setSoundMute( jsonBehavior.mSoundMute );
            }

            if ( jsonBehavior.mPlayerClick != null ) {
                this.setPlayerClick( jsonBehavior.mPlayerClick );
            }

            if ( jsonBehavior.mEnd != null ) {
                this.setEnd( jsonBehavior.mEnd );
            }
        }
    }

    public String getLaunch() {
        return launch;
    }

    public void setLaunch( String launch ) {
        this.launch = launch;
    }

    public String getVideoStart() {
        return videoStart;
    }

    public void setVideoStart( String videoStart ) {
        this.videoStart = videoStart;
    }

    public SoundStart getSoundStart() {
        return soundStart;
    }

    public void setSoundMute( String behaviorTypeValue ) {
        this.soundMute = behaviorTypeValue;
    }

    public String getSoundMute() {
        return soundMute;
    }

    public void setPlayerClick( String playerClick ) {
        this.playerClick = playerClick;
    }

    public String getPlayerClick() {
        return playerClick;
    }

    public void setEnd( String end ) {
        this.end = end;
    }

    public String getEnd() {
        return end;
    }

}
