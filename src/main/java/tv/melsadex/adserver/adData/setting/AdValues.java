/*
 * Holds an ad's threshold, logo URL, volume and animation values and placement format, filled in
 * from a parsed JSON settings object by load. load applies the input only when it is non-null and
 * its threshold is non-zero; otherwise it logs an error and leaves every field as it was.
 * Threshold and logo URL are always overwritten on a successful load. Volume, animation and
 * placement format keep their defaults unless the JSON supplies them.
 */
package tv.melsadex.adserver.adData.setting;

import tv.melsadex.adserver.adData.setting.values.AnimationValues;
import tv.melsadex.adserver.adData.setting.values.VolumeValues;
import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdValues;
import tv.melsadex.utils.Logger;

public class AdValues {
    private int threshold;
    private String logoUrl;
    private VolumeValues volumeValues = new VolumeValues();
    private AnimationValues animationValues = new AnimationValues();
    /**
     * Placement format used until a JSON object supplies its own.
     */
    private String placementFormat = "inread";

    public AnimationValues getAnimationValues() {
        return this.animationValues;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getPlacementFormat() {
        return this.placementFormat;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public VolumeValues getVolumeValues() {
        return this.volumeValues;
    }

    /**
     * Returns true only when values were applied, so false tells the caller that every field kept
     * its previous value.
     */
    public boolean load( JsonAdValues jsonValues ) {
        boolean isLoaded = false;
        if ( jsonValues == null ) {
            Logger.e( "ContentValues", "No JsonAdValues, aborting." );
        } else if ( jsonValues.mThreshold == 0 ) {
            Logger.e( "ContentValues", "Threshold supplied is " + jsonValues.mThreshold + ", cannot load the ContentValues correctly." );
        } else {

            this.setThreshold( jsonValues.mThreshold );
            // Copied with no null test, so a JSON object without a logo URL clears any URL set
            // earlier.
            this.setLogoUrl( jsonValues.mLogoUrl );

            // Null tests here keep the default objects created with the fields, so the volume and
            // animation getters never return null after a load.
            if ( jsonValues.mVolumeValues != null ) {
                this.setVolumeValues( jsonValues.mVolumeValues );
            }

            if ( jsonValues.mAnimationValues != null ) {
                this.setAnimationValues( jsonValues.mAnimationValues );
            }

            if ( jsonValues.mPlacementFormat != null ) {
                this.setPlacementFormat( jsonValues.mPlacementFormat );
            }

            isLoaded = true;

        }

        return isLoaded;
    }

    public void setAnimationValues( AnimationValues animationValues ) {
        this.animationValues = animationValues;
    }


    public void setLogoUrl( String logoUrl ) {
        this.logoUrl = logoUrl;
    }


    public void setPlacementFormat( String placementFormat ) {
        this.placementFormat = placementFormat;
    }

    public void setThreshold( int threshold ) {
        this.threshold = threshold;
    }

    public void setVolumeValues( VolumeValues volumeValues ) {
        this.volumeValues = volumeValues;
    }

}
