package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.quarafen.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.xmlparse.StandInNews;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sign-up and sign-in as the settings open them ("Mode"): an account made on the news server is
 * kept in the settings (its id goes with the server calls), and a wrong password shows the server's
 * message; Facebook's sign-in, which cannot reach Facebook here, ends in the screen's error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();

    private LoginActivity open(String mode, String name, String email, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("Mode", mode)).setup().get();
        ((EditText) screen.findViewById(R.id.login_name)).setText(name);
        ((EditText) screen.findViewById(R.id.login_email)).setText(email);
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        screen.findViewById(R.id.login_submit).performClick();
        return screen;
    }

    @Test
    public void signsUpAndAWrongPasswordIsRefused() {
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
        LoginActivity signUp = open("register", "Rana Haddad", "rana@example.com", "secret");
        Idle.until(signUp::isFinishing);
        assertTrue(settings.getBoolean("LoggedIn", false));
        assertEquals("email", settings.getString("LoginSource", ""));
        assertEquals("Rana Haddad", settings.getString("userFullName", ""));

        LoginActivity signIn = open("login", "", "rana@example.com", "wrong");
        TextView error = signIn.findViewById(R.id.login_error);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password", error.getText().toString());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void theSignedInAccountGoesWithTheServerCalls() {
        Idle.until(open("register", "Rana Haddad", "rana@example.com", "secret")::isFinishing);
        LoginActivity signIn = open("login", "", "rana@example.com", "secret");
        Idle.until(signIn::isFinishing);
        assertTrue(ApiUrlBuilder.addCommonParams(news.url("/app/v1.3/cover_stories.php?"), signIn).contains("&account_id=1&"));
    }

    @Test
    public void thePasswordGoesInTheBodyNotInTheAddress() {
        // the addresses the app asks for, as its connections hand them to the cookie handler
        List<URI> addresses = new CopyOnWriteArrayList<>();
        CookieHandler.setDefault(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                addresses.add(uri);
                return Collections.emptyMap();
            }

            @Override
            public void put(URI uri, Map<String, List<String>> headers) {
            }
        });
        try {
            Idle.until(open("register", "Rana Haddad", "rana@example.com", "secret")::isFinishing);
        } finally {
            CookieHandler.setDefault(null);
        }
        assertTrue(addresses.toString().contains("/app/register.php?"));
        assertFalse(addresses.toString().contains("secret"));
    }

    @Test
    public void facebookSignInThatFailsShowsTheError() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("Mode", "login")).setup().get();
        screen.findViewById(R.id.login_facebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());

        // Facebook's screen comes back with no answer
        shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_OK, null);
        assertEquals(screen.getString(R.string.login_facebook_error), ((TextView) screen.findViewById(R.id.login_error)).getText().toString());
    }
}
