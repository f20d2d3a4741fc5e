/*
 * Gets the device's last known location once through the Play Services fused location API and
 * reports it to a Callback, either as a "latitude,longitude" string or as a failure message. The
 * result is cached in a static field shared by all instances, so later fetches answer at once. Any
 * failure stores an empty string, which makes the next fetch try again. Each connection callback
 * disconnects the client after reporting.
 */
package tv.melsadex.adserver.parameter;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationFetcher implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private Callback callback;
    private GoogleApiClient apiClient;
    /**
     * Null or empty means no known location.
     */
    private static String lastLocation;

    public LocationFetcher(Callback callback) {
        this.callback = callback;
    }

    private void disconnectClient() {
        if (apiClient != null) {
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        lastLocation = "";
        this.callback.onLocationResult(false, "Connection suspended");
        disconnectClient();
    }

    void fetchLocation(Context context) {
        // A cached location is reported before fetchLocation returns; otherwise the answer arrives
        // later through the connection callbacks.
        if (!TextUtils.isEmpty(lastLocation)) {
            this.callback.onLocationResult(true, lastLocation);
        } else {
            // Either fine or coarse permission is enough; 0 is PackageManager.PERMISSION_GRANTED.
            if ((context.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()) == 0) || (context.getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == 0)) {
                apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
                apiClient.connect();
            } else {
                lastLocation = "";
                this.callback.onLocationResult(false, "No permission");
            }
        }
    }

    @Override
    @SuppressWarnings({"MissingPermission"})
    public void onConnected(Bundle connectionHint) {
        // Any throwable from the location call becomes a failed result, so the callback still runs
        // and the client is still disconnected.
        try {
            // permission is obviously granted
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

            if (location != null) {
                // For example, latitude 1.5 and longitude -2.25 give "1.5,-2.25".
                lastLocation = Double.toString(location.getLatitude()) + "," + Double.toString(location.getLongitude());
                this.callback.onLocationResult(true, lastLocation);
            } else {
                lastLocation = "";
                this.callback.onLocationResult(false, "Null location");
            }
        } catch (Throwable t) {
            lastLocation = "";
            this.callback.onLocationResult(false, "Exception " + t.toString());
        }
        disconnectClient();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        lastLocation = "";
        this.callback.onLocationResult(false, "Connection failed");
        disconnectClient();
    }

    public interface Callback {
        void onLocationResult(boolean isSuccess, String location);
    }
}
