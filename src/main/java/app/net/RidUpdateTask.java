package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.xmlparse.StatusParser;

/**
 * objects[0] is handed to StatusParser as a string and objects[1] must be a Context, or the cast
 * fails before any fetch.
 */
public class RidUpdateTask extends AsyncTask<Object, Void, Boolean> {

    private Context context;

    @Override
    protected Boolean doInBackground(Object... objects) {
        context = (Context) objects[1];

        StatusParser statusParser = new StatusParser(objects[0].toString(), context);
        String status = statusParser.fetchState();

        // Only a fetched state of exactly "1" counts as success.
        return status.equals("1");
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // context is assigned only in doInBackground, so nothing is written if that never ran.
        if (context != null) {
            final SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor editPerferences = perferences.edit();
            // Success stores 0 under REQUEST_FOR_RID; a false or null result stores 1.
            if (result != null) {
                if (result) {
                    editPerferences.putInt("REQUEST_FOR_RID", 0);
                } else {
                    editPerferences.putInt("REQUEST_FOR_RID", 1);
                }
            } else {
                //If Failure
                editPerferences.putInt("REQUEST_FOR_RID", 1);
            }
            editPerferences.apply();
        }
    }
}
