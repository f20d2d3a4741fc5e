/*
 * Clears Glide's on-disk image cache on an AsyncTask worker thread, because Glide requires disk
 * clearing off the main thread; the caller passes one Context.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

public class ClearDiskCacheTask extends AsyncTask<Context, Void, Void>
{
    @Override
    protected Void doInBackground(Context... params)
    {
        Glide.get(params[0]).clearDiskCache();
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
    }
}
