/*
 * Full-screen activity without a title bar that hands its work to a VideoPlayerController built
 * from the launch extras. It forwards pause, resume, destroy, back presses and activity results to
 * the controller. The controller calls back through VideoPlayerHost to set the content view and to
 * finish. launch and createLaunchIntent start it in a new task, with the URL under "video_url".
 */
package com.syrodex.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrodex.util.Logger;

public class MraidVideoPlayerActivity extends Activity implements VideoPlayerHost {
    private VideoPlayerController playerController;

    @Override
    protected void attachBaseContext(Context base) {

      super.attachBaseContext(ContextWrapperFactory.wrap(base));
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be removed before any content view is set, and the controller
		// only sets one later through onSetContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			playerController = createController();
		} catch (IllegalStateException e) {
			finish();
			return;
		}
		playerController.start();
	}

	@Override
	protected void onPause() {
		if (playerController != null) {
			playerController.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (playerController != null) {
			playerController.resume();
		}
	}

	@Override
	protected void onDestroy() {
		if (playerController != null) {
			playerController.destroy();
		}
		playerController = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
        // Back is ignored unless a controller exists and allows it.
        if(playerController != null && playerController.isBackAllowed()) {
            super.onBackPressed();
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (playerController != null) {
			playerController.handleActivityResult(requestCode, resultCode, data);
		}
	}

	private VideoPlayerController createController() throws IllegalStateException {
		return new VideoPlayerController(this, getIntent().getExtras(), this);
	}

	@Override
	public void onSetContentView(View view) {
		setContentView(view);
	}

	@Override
	public void onFinish() {
		finish();
	}

	public static void launch(Context context, String videoURL) {
		Intent launchVideoPlayerActivityIntent = createLaunchIntent(context, videoURL);
		try {
			context.startActivity(launchVideoPlayerActivityIntent);
		} catch (ActivityNotFoundException e) {
			if (Logger.isWarningEnabled()) {
				Logger.warn("MraidVideoPlayerActivity", "playvideo",
						"Activity " + "MraidVideoPlayerActivity" + " not found. Did you declare it in your AndroidManifest.xml?");
			}
		}
	}

	static Intent createLaunchIntent(Context context, String videoURL) {
		Intent launchVideoPlayerActivityIntent = new Intent(context, MraidVideoPlayerActivity.class);
		// NEW_TASK lets a non-activity context start it; SINGLE_TOP reuses an instance already on
		// top.
		launchVideoPlayerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchVideoPlayerActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		launchVideoPlayerActivityIntent.putExtra("video_url", videoURL);
		return launchVideoPlayerActivityIntent;
	}
}
