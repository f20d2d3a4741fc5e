/*
 * Pairs a sound-start type with a countdown in public fields that BehaviorSettings.load changes in
 * place.
 */
package tv.melsadex.adserver.adData.setting.soundstart;

public class SoundStart {

    public String type;
    public int countdown;

    public SoundStart( String type, int countdown ) {
        this.type = type;
        this.countdown = countdown;
    }

}
