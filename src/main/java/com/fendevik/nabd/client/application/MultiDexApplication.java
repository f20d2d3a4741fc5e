/*
 * Application subclass that calls MultiDex.install on the base context right after the superclass
 * attaches it, so classes outside the primary dex file can load.
 */
package com.fendevik.nabd.client.application;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MultiDexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
