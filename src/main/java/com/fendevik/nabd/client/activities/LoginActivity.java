package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fendevik.nabd.model.User;
import com.fendevik.quarafen.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

import app.util.FrontingUtils;
import app.xmlparse.UserParser;

/**
 * Sign-in ("Mode" "login") or sign-up ("register") from the settings: with an e-mail and a
 * password on the news server, or with Facebook. A signed-in user is kept in the "Settings"
 * preferences (LoggedIn, LoginSource and the profile), which the settings header and the server
 * calls read; its account id in the default preferences, which the server calls send.
 */
public class LoginActivity extends OptimizedFragmentActivity {

    private boolean register;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        register = "register".equals(getIntent().getStringExtra("Mode"));
        ((TextView) findViewById(R.id.login_title)).setText(register ? R.string.login_register_title : R.string.login_title);
        findViewById(R.id.login_name).setVisibility(register ? View.VISIBLE : View.GONE);
        errorText = findViewById(R.id.login_error);
        findViewById(R.id.login_back).setOnClickListener(v -> finish());
        findViewById(R.id.login_submit).setOnClickListener(v -> submit());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                Profile profile = Profile.getCurrentProfile();
                FrontingUtils.saveFbServerToken(LoginActivity.this, result.getAccessToken().getToken());
                signedIn("facebook", profile != null ? profile.getName() : "", "",
                        profile != null && profile.getProfilePictureUri(200, 200) != null ? profile.getProfilePictureUri(200, 200).toString() : "",
                        result.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showError(getString(R.string.login_facebook_error));
            }
        });
        findViewById(R.id.login_facebook).setOnClickListener(v ->
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email")));
    }

    private String field(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        String email = field(R.id.login_email);
        String password = field(R.id.login_password);
        String name = field(R.id.login_name);
        if (email.isEmpty() || password.isEmpty() || (register && name.isEmpty())) {
            showError(getString(R.string.login_missing_fields));
            return;
        }
        String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                + (register ? "/app/register.php?full_name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&" : "/app/login.php?")
                + "email=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&";
        // The password goes in the POST body, so that it stays out of the address that servers
        // and proxies log
        JSONObject body = new JSONObject(Collections.singletonMap("password", password));
        new AsyncTask<String, Void, User>() {
            @Override
            protected User doInBackground(String... urls) {
                return new UserParser(urls[0], LoginActivity.this, "POST", body).parseUser();
            }

            @Override
            protected void onPostExecute(User user) {
                if (user == null)
                    showError(getString(R.string.login_server_error));
                else if (!"1".equals(user.getStatus()))
                    showError(user.getMessage().isEmpty() ? getString(R.string.login_server_error) : user.getMessage());
                else
                    signedIn("email", user.getUserFullname(), user.getUserEmail(), user.getUserImageUrl(), user.getAccountId());
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    private void signedIn(String source, String name, String email, String image, String id) {
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit()
                .putBoolean("LoggedIn", true).putString("LoginSource", source);
        if (source.equals("facebook"))
            editor.putString("fbID", id).putString("fbName", name).putString("fbImg", image);
        else {
            editor.putString("userFullName", name).putString("userEmail", email).putString("userImageURL", image);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("accountId", id).apply();
        }
        editor.apply();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
