package com.fendevik.nabd.client.application;

import android.content.Context;

import app.locale.LocaleManager;

/**
 * The reading direction that the app sends to its server as "right".
 */
public class DirectionHelper {

    /** "1" when the app reads right to left, else "0". */
    public String getRightValue(Context context) {
        return LocaleManager.INSTANCE.isLtr(context) ? "0" : "1";
    }
}
