package app.xmlparse;

import android.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * Runs the stand-in news server for a test and points the app at it as a user would: the
 * base-URL setting, with the fronting path that connects to an address over plain HTTP.
 */
public class StandInNews extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url", server.baseUrl())
                .putString("cloud_fronting", "1")
                .putString("use_ip_address", "1")
                .putString("USER_ID", "42")
                .commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String url(String path) {
        return server.baseUrl() + path;
    }
}
