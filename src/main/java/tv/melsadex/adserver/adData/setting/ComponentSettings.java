/*
 * Gathers the display settings of each part of the ad player: close, sound and call buttons,
 * timer, progress bar, label, end screen, brand logo and credits. Each part starts from a default
 * built in the constructor. load applies a parsed JSON components object. Close, sound and call
 * buttons, label and brand logo are replaced whole, timer and progress bar are rebuilt through
 * constructors, and credits and end screen are merged field by field so that missing JSON values
 * keep their defaults. The close button countdown also depends on the video duration passed to
 * load. The placement format given at construction is written onto the credits on each merge.
 */
package tv.melsadex.adserver.adData.setting;

import android.text.TextUtils;

import tv.melsadex.adserver.adData.setting.components.BrandLogo;
import tv.melsadex.adserver.adData.setting.components.CallToActionButton;
import tv.melsadex.adserver.adData.setting.components.CloseButton;
import tv.melsadex.adserver.adData.setting.components.Credits;
import tv.melsadex.adserver.adData.setting.components.EndScreen;
import tv.melsadex.adserver.adData.setting.components.Label;
import tv.melsadex.adserver.adData.setting.components.ProgressBarMelsadex;
import tv.melsadex.adserver.adData.setting.components.SoundButton;
import tv.melsadex.adserver.adData.setting.components.TimerMelsadex;
import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdComponents;

public class ComponentSettings {

    private CloseButton closeButton;

    private SoundButton soundButton;

    private CallToActionButton callButton;

    private TimerMelsadex timer;

    private ProgressBarMelsadex progressBar;

    private Label label;

    private EndScreen endScreen;

    private BrandLogo brandLogo;
    private Credits credit;

    private String placementFormat;

    public ComponentSettings( String placementFormat ) {
        this.placementFormat = placementFormat;
        closeButton = new CloseButton();
        soundButton = new SoundButton();
        callButton = new CallToActionButton();
        timer = new TimerMelsadex();
        progressBar = new ProgressBarMelsadex();
        label = new Label();
        endScreen = new EndScreen();
        brandLogo = new BrandLogo();
        // Credits start shown, with the default inread text and link, while every other part uses
        // its no-argument constructor.
        credit = new Credits(Boolean.valueOf(true), Credits.CREDIT_DEFAULT_INREAD, Credits.CREDIT_DEFAULT_LINK_INREAD);
    }

    public CloseButton getCloseButton() {
        return closeButton;
    }

    public void setBrandLogo( BrandLogo brandLogo ) {
        this.brandLogo = brandLogo;
    }

    public void setCallButton( CallToActionButton callButton ) {
        this.callButton = callButton;
    }

    public void setCloseButton( CloseButton closeButton ) {
        this.closeButton = closeButton;
    }

    /**
     * Copies only the non-null fields of the argument into the owned credits and keeps the rest;
     * the argument itself must be non-null.
     */
    public void mergeCredit( Credits credit ) {
        if ( credit.mDisplay != null ) {
            this.credit.mDisplay = credit.mDisplay;
        }
        if ( credit.mText != null ) {
            this.credit.mText = credit.mText;
        }
        if ( credit.mLink != null ) {
            this.credit.mLink = credit.mLink;
        }

        // Set on every merge, even when the argument supplied no other field.
        this.credit.setPlacementFormat(placementFormat);
    }

    /**
     * Merges into the owned end screen instead of replacing it. The argument must be non-null.
     */
    public void mergeEndScreen( EndScreen endScreen ) {

        if ( endScreen.getAutoclose() != null) {
            this.endScreen.setAutoclose( endScreen.getAutoclose() );
        }

        // Call and replay buttons go through copy, which skips null or empty texts, so defaults
        // survive a partial JSON button.
        this.endScreen.setCallButton( endScreen.getCallButton() );

        this.endScreen.setReplayButton( endScreen.getReplayButton() );

        // The countdown is a primitive int and is copied with no presence check, unlike autoclose
        // and type.
        this.endScreen.setCountdown( endScreen.getCountdown() );

        // TextUtils.isEmpty treats null and "" alike, so either keeps the current type.
        if( !TextUtils.isEmpty(endScreen.getType()) ) {
            this.endScreen.setType( endScreen.getType() );
        }
    }

    public void setLabel( Label label ) {
        this.label = label;
    }

    public void setProgressBar( ProgressBarMelsadex progressBar ) {
        this.progressBar = progressBar;
    }

    public void setSoundButton( SoundButton soundButton ) {
        this.soundButton = soundButton;
    }

    public void setTimer( TimerMelsadex timer ) {
        this.timer = timer;
    }

    /**
     * videoDuration of -1 or below means no duration is known. With a duration of 30 and a JSON
     * close button lacking a countdown, the countdown becomes 30. Without a duration it becomes 0.
     */
    public void load( JsonAdComponents json, long videoDuration ) {
        if ( json != null ) {

            // Close button case

            if ( videoDuration > -1 ) {
                // a duration was supplied
                if ( json.mCloseButton != null ) {
                    // Writes into the JSON's own close button object, which is then stored as the
                    // current close button, so the caller's parsed JSON changes too.
                    if ( json.mCloseButton.getCountdown() == null ) {
                        json.mCloseButton.setCountdown( (int)videoDuration );
                    }
                    this.setCloseButton( json.mCloseButton );
                } else {
                    // json has no close button object, but the current countdown
                    // is still raised to the duration when it is below it.
                    if ( videoDuration >= this.closeButton.getCountdown() ) {
                        this.closeButton.setCountdown( (int)videoDuration );
                    }
                }
            } else {

                // With no duration and no JSON close button, the current close button stays
                // untouched.
                if ( json.mCloseButton != null ) {
                    // without a duration, a missing countdown defaults to 0
                    if ( json.mCloseButton.getCountdown() == null) {
                        json.mCloseButton.setCountdown( 0 );
                    }
                    this.setCloseButton( json.mCloseButton );
                }

            }

            if ( json.mSoundButton != null ) {
                this.setSoundButton( json.mSoundButton );
            }

            if ( json.mCallButton != null ) {
                this.setCallButton( json.mCallButton );
            }

            if ( json.mTimer != null ) {
                // The JSON holds only a display flag for the timer, which is wrapped in a new
                // object; the progress bar below follows the same pattern.
                this.setTimer( new TimerMelsadex( json.mTimer ) );
            }

            if ( json.mProgressBar != null ) {
                this.setProgressBar( new ProgressBarMelsadex( json.mProgressBar ) );
            }

            if ( json.mLabel != null ) {
                this.setLabel( json.mLabel );
            }

            if ( json.mCredit != null ) {
                // Credits and end screen are merged, not replaced, so their defaults fill any
                // field the JSON leaves out.
                this.mergeCredit( json.mCredit );
            }

            if ( json.mEndScreen != null ) {
                this.mergeEndScreen( json.mEndScreen );
            }

            if ( json.mBrandLogo != null ) {
                this.setBrandLogo( json.mBrandLogo );
            }

        }
    }

    public CallToActionButton getCallButton() {
        return callButton;
    }

    public ProgressBarMelsadex getProgressBar() {
        return progressBar;
    }

    public SoundButton getSoundButton() {
        return soundButton;
    }

    public TimerMelsadex getTimer() {
        return timer;
    }

    public Label getLabel() {
        return label;
    }

    public Credits getCredit() {
        return credit;
    }

    public EndScreen getEndScreen() {
        return endScreen;
    }

    public BrandLogo getBrandLogo() {
        return brandLogo;
    }

}
