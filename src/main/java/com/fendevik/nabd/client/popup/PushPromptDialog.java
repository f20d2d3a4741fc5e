/*
 * Asks once, in a non-cancelable AlertDialog, whether the user wants push notifications and
 * reports the answer to the backend. Both buttons take the same path with a different push_status:
 * registerPush, which runs RegisterPushTask in the background, then clearing pushPromptPending on
 * the current fragment. They then save the "asked" flag, dismiss, request notification permission
 * and optionally reload the fragment. The host activity must be a SlidingMenuManagerActivity,
 * because both handlers cast to it before any type check.
 */
package com.fendevik.nabd.client.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.xmlparse.StatusParser;
import app.log.AppLogger;
import app.config.AppConfig;
import app.notifications.NotificationStore;
import app.util.FrontingUtils;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.quarafen.R;

public class PushPromptDialog {

    private static final String TAG = "i";

    public boolean shown = false;
    /**
     * When set before a button is pressed, the current fragment's content is reloaded after the
     * dialog closes.
     */
    public boolean refreshOnClose = false;
    AlertDialog dialog;
    /**
     * This is the "Settings" file, where the prompt-seen flag goes; PUSH_REGISTERED and the
     * service base URL use the default preferences instead.
     */
    SharedPreferences preferences;
    private Activity activity;

    public PushPromptDialog(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    @SuppressLint("NewApi")
    private void registerPush(int value) {

        // always set push_registered as true
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        // register push action to backend
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PUSH_REGISTERED", true);
        editor.apply();
        // Example: with value 0 the URL is the service base followed by
        // "/app/register_for_push.php?push_status=0".
        String pushRegisterUrl = FrontingUtils.getServiceUrl(prefs) + "/app/register_for_push.php?push_status=" + value;
        RegisterPushTask registerPushTask = new RegisterPushTask();
        // Uses the thread pool executor so the request can run in parallel with other AsyncTasks
        // instead of waiting on the default serial executor.
        registerPushTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pushRegisterUrl);

    }

    private class RegisterPushTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            StatusParser parser = new StatusParser(strings[0], activity);
            return parser.fetchState();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact result "1" is logged as success; the outcome does not change any
            // preference.
            if (s.equals("1")) {
                AppLogger.logInfo(TAG, "The user has registered successfully!");
            } else {
                AppLogger.logInfo(TAG, "An error occurred while registering the user!");
            }
        }
    }

    /**
     * Only clears the flag and drops the dialog reference; dismiss also closes the dialog.
     */
    public void reset() {
        shown = false;
        dialog = null;
    }

    public void dismiss() {
        shown = false;
        if (dialog != null)
            dialog.dismiss();
        reset();
    }

    public void show() {
        try {

            if (activity.isFinishing())
                return;

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customViewTitle = inflater.inflate(R.layout.alert_dialog_title_view, null);

            TextView titleTxt = (TextView) customViewTitle.findViewById(R.id.alert_dialog_title_text_view);
            titleTxt.setTypeface(AppConfig.typefaceBold);
            titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleTxt.setPaintFlags(titleTxt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            titleTxt.setText(activity.getResources().getString(R.string.app_name));
            // The inner TextView is passed as the custom title, not the inflated root.
            builder.setCustomTitle(titleTxt);

            // Not cancelable, so back and outside taps do nothing and one of the two buttons must
            // be pressed.
            builder.setMessage(activity.getResources().getString(R.string.push_prompt_msg))
                    .setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // save the choice and close the dialog
                            registerPush(1);
                            ((SlidingMenuManagerActivity) activity).menuManager.getCurrentFragment().pushPromptPending = false;

                            // The seen flag is written before dismissing, so the prompt counts as
                            // answered even if a later step in this handler fails.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("isPromptPushShowenBefore", true);
                            editor.apply();
                            PushPromptDialog.this.dismiss();
                            // This check comes after the unconditional cast above, which has
                            // already required this type.
                            if (activity instanceof SlidingMenuManagerActivity) {
                                NotificationStore.getInstance().requestNotificationPermission(activity, "2");
                            }
                            // The reload runs last, after the dialog is gone and the permission
                            // request has been made.
                            if (refreshOnClose) {
                                ((SlidingMenuManagerActivity) activity).menuManager.getCurrentFragment().reloadContent();
                            }

                        }
                    }).setNegativeButton(activity.getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // save the choice and close the dialog
                    registerPush(0);
                    ((SlidingMenuManagerActivity) activity).menuManager.getCurrentFragment().pushPromptPending = false;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isPromptPushShowenBefore", true);
                    editor.apply();
                    PushPromptDialog.this.dismiss();
                    if (activity instanceof SlidingMenuManagerActivity) {
                        NotificationStore.getInstance().requestNotificationPermission(activity, "2");
                    }
                    if (refreshOnClose) {
                        ((SlidingMenuManagerActivity) activity).menuManager.getCurrentFragment().reloadContent();
                    }
                }
            })
            ;
            // The message view and buttons exist only after show(), so they are looked up and
            // styled after this call.
            dialog = builder.create();
            dialog.show();

            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            // The message view is null-checked, but the two buttons are used directly.
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTypeface(AppConfig.typefaceRegular);
                textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }

            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            positiveButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            negativeButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            positiveButton.setPaintFlags(positiveButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            negativeButton.setPaintFlags(negativeButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            // Set only after styling finishes; an exception anywhere in show leaves it false.
            shown = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
