/*
 * Collects the advertising id and location that ad requests need, and tells a Listener once both
 * are known. The values live in static fields, so every instance and other classes such as
 * AdContentData.expandMacros see the same result, and later loads skip work already done. The
 * advertising id is read through reflection from Play Services on an AsyncTask, and the location
 * through LocationFetcher. Both answers arrive asynchronously and each ends in notifyListener. A
 * failed lookup stores an empty string, which still counts as obtained.
 */
package tv.melsadex.adserver.parameter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

import tv.melsadex.logger.EventTracker;
import tv.melsadex.utils.Logger;

public class ParameterManager implements LocationFetcher.Callback {
    /**
     * Null until a lookup finishes, and "" after a failure; loadParameters treats "" as missing
     * and asks again.
     */
    public static String location;
    /**
     * Null until the lookup finishes, and "" after a failure; loadParameters checks only for null,
     * so a failed id is not fetched again.
     */
    public static String advertisingId;
    private Listener listener;
    private Context context;

    public ParameterManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    private Object invokeMethod(Class clazz, String methodName, Object object, Class[] clsArray, Object... objArray) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return clazz.getMethod(methodName, clsArray).invoke(object, objArray);
    }

    /**
     * Looks the method up on the object's runtime class; getMethod treats a null clsArray as no
     * parameters.
     */
    private Object invokeMethodOn(Object object, String methodName, Class[] clsArray, Object... objArray) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = object.getClass();
        return invokeMethod(clazz, methodName, object, clsArray, objArray);
    }

    private Object invokeStaticMethod(String className, String methodName, Class[] clsArray, Object... objArray) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        return invokeMethod(clazz, methodName, null, clsArray, objArray);
    }

    private void requestLocation(Context context) {
        Logger.debug("AsynchParameterManager", "getLocation");
        try {
            new LocationFetcher(this).fetchLocation(context);
        } catch (NoClassDefFoundError e) {
            // Thrown when the location classes are missing at runtime, and handled like any other
            // location failure.
            onLocationResult(false, "No play services");
        }
    }

    private Object fetchAdvertisingIdInfo(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls AdvertisingIdClient.getAdvertisingIdInfo through reflection
        return invokeStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "getAdvertisingIdInfo", new Class[] { Context.class }, new Object[] { context });
    }

    private void notifyListener() {
        if (listener != null && hasAllParameters()) {
            this.listener.onReady();
        }
    }

    public void loadParameters() {
        if (advertisingId == null) {
            new AdvertisingIdTask().execute();
        } else {
            notifyListener();
        }

        if (TextUtils.isEmpty(location)) {
            requestLocation(context);
        } else {
            notifyListener();
        }
    }

    @Override
    public void onLocationResult(boolean isSuccess, String location) {
        // On failure the location argument carries the reason, e.g. "No permission", which is
        // logged rather than stored.
        if (isSuccess) {
            this.location = location;
            Logger.info("AsynchParameterManager", "Location received : " + this.location);
        } else {
            try {
                EventTracker.getInstance().track("loc-fail", false, location);
            } catch (Exception exception) {
                Logger.error("AsynchParameterManager", "Fail to send event log");
            }
            Logger.error("AsynchParameterManager", "Fail to retrieve location");
            this.location = "";
        }
        notifyListener();
    }

    public boolean hasAllParameters() {
        // Counts "" as present, so failed lookups still let the listener be notified; isReady is
        // the stricter check that also needs a non-empty advertising id.
        boolean hasLocIfNotEmpty = location != null;
        boolean hasAdvertisingId = advertisingId != null;
        return hasLocIfNotEmpty && hasAdvertisingId;
    }

    public interface Listener {
        void onReady();
    }

    private class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String advertisingId;
            try {
                Object advertisingIdInfo = fetchAdvertisingIdInfo(context);
                advertisingId = (String) invokeMethodOn(advertisingIdInfo, "getId", null);
            } catch (Throwable e) {
                Logger.log("AsynchParameterManager", "Exception while getting AdvertisingId", e);
                advertisingId = "";
            }
            return advertisingId;
        }

        @Override
        protected void onPostExecute(String advertisingId) {
            super.onPostExecute(advertisingId);
            if (!TextUtils.isEmpty(advertisingId)) {
                Logger.info("AsynchParameterManager", "Advertising ID retrieved: " + advertisingId);
                ParameterManager.advertisingId = advertisingId;
            } else {
                Logger.error("AsynchParameterManager", "AdversitingId is not available");
                ParameterManager.advertisingId = "";
            }
            notifyListener();
        }
    }
    public boolean isReady() {
        return hasAllParameters() && !advertisingId.isEmpty();
    }
}
