/*
 * Parcelable pair of icon strings, a colored one in c and a white one in w, that Android can pass
 * between components through CREATOR and writeToParcel.
 */
package com.fendevik.nabd.model.weather;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherIcon implements Parcelable {
    // Short field names match the serialized keys
    private String c;
    private String w;

    public WeatherIcon(){

    }

    public String getColoredIcon() {
        return c;
    }

    public String getWhiteIcon() {
        return w;
    }

    public void setColoredIcon(String coloredIcon) {
        this.c = coloredIcon;
    }

    public void setWhiteIcon(String whiteIcon) {
        this.w = whiteIcon;
    }

    public static final Creator<WeatherIcon> CREATOR = new Creator<WeatherIcon>() {
        public WeatherIcon createFromParcel(Parcel in) {
            return new WeatherIcon(in);
        }

        public WeatherIcon[] newArray(int size) {
            return new WeatherIcon[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes c before w; the Parcel constructor must read them back in the same order or the two
     * values swap.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(c);
        out.writeString(w);
    }

    protected WeatherIcon(Parcel in) {
        c = in.readString();
        w = in.readString();
    }
}
