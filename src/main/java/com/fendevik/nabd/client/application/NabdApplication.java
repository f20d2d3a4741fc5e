package com.fendevik.nabd.client.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class NabdApplication extends Application {
// -------------------------------------------------> Lifecycle <----------------------------------------------------------------------

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it must follow super.attachBaseContext and
        // run before other app code.
        MultiDex.install(this);
    }
}
