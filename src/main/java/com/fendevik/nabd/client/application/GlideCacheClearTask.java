/*
 * Runs Glide.a(...).j() off the calling thread on the first Context passed to execute;
 * onPostExecute adds nothing beyond the superclass.
 */
package com.fendevik.nabd.client.application;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

public class GlideCacheClearTask extends AsyncTask<Context, Void, Void> {
    @Override
    protected Void doInBackground(Context... contexts) {
        // execute must receive at least one Context, or contexts[0] throws.
        Glide.a(contexts[0]).j();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
