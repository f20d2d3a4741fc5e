/*
 * Shows a video ad fullscreen. It fetches the VideoAdContent from AdContentRegistry by the
 * "adcontent_id" intent extra and finishes at once when none is found. Otherwise it sets up the
 * window in two passes around super.onCreate. Subclasses implement configureSystemUi, which
 * decides fullscreenMode and systemUiFlags. The player and adContentView fields are read here but
 * assigned only outside this class. Lifecycle hooks keep playback in step with visibility, and
 * listener callbacks close the activity on a player error, a dismissal, a "collapse" event or the
 * end of the ad.
 */
package tv.melsadex.sdk.adContainer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContent.AdContentListener2;
import tv.melsadex.sdk.adContent.AdContentRegistry;
import tv.melsadex.sdk.adContent.video.VideoAdContent;
import tv.melsadex.sdk.adContent.video.ui.player.NativeVideoPlayerListener;
import tv.melsadex.sdk.adContent.video.ui.player.VideoPlayer;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.sdk.adContent.views.componentView.SoundButtonView;
import tv.melsadex.utils.ResourceUtils;

/**
 * Base abstract fullscreen activity class
 * implements common methods for concrete classes
 */
public abstract class BaseFullscreenActivity extends Activity implements AdContentListener2,
	NativeVideoPlayerListener {

	public static final String TAG = BaseFullscreenActivity.class.getSimpleName();

	protected VideoAdContent adContent;
	protected VideoPlayer player;
	protected AdContentView adContentView;

	protected FullscreenMode fullscreenMode;
	protected int systemUiFlags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Check Intent passed from activity launched
		Intent launchIntent = getIntent();
		// getIntExtra returns 0 when the extra is absent, so a missing id looks up content #0.
		Integer contentId = launchIntent.getIntExtra("adcontent_id", 0);

		// instanceof is false for null, so a missing registry entry and non-video content both
		// leave adContent null.
		if (AdContentRegistry.getAdContent(contentId) instanceof VideoAdContent) {
			adContent = (VideoAdContent) AdContentRegistry.getAdContent(contentId);
		}

		if (adContent == null) {
			(new NullPointerException("Unable to get AdContent from Registry : null AdContent #"
				+ Integer.toString(contentId))).printStackTrace();
			// Activity.onCreate must still run before finishing, or the framework throws
			// SuperNotCalledException.
			super.onCreate(savedInstanceState);
			finish();
			return;
		}

		// The first pass runs before super.onCreate because window features can only be requested
		// before content is set.
		applyWindowMode(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			if (getActionBar() != null) {
				getActionBar().hide();
			}
		}

		super.onCreate(savedInstanceState);

		// The second pass sets window flags and decor visibility, which need the window the first
		// pass prepared.
		applyWindowMode(false);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		adContent.onFullscreenEntered();
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Reapplied on each resume so bars hidden by systemUiFlags are hidden again when the
			// activity returns to the foreground.
			getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
		}

		if (!adContent.isPlaying()) {
			adContent.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adContent.isPlaying()) {
			adContent.pause();
		}
	}

	@Override
	public void onDestroy() {
		// adContent is null only when onCreate finished early, and then none of this teardown is
		// needed.
		if (adContent != null) {
			// Clearing the content listener first keeps later content callbacks away from this
			// finishing activity.
			adContent.setListener((AdContentListener2) null);
			adContent.exitFullscreen();
			player.removeListener(this);
			adContentView.release();
			adContent.onFullscreenExited();
		}
		super.onDestroy();
	}

	/**
	 * Replaces the view's default close and sound buttons with fullscreen variants looked up by
	 * resource name. Each button is optional and skipped when the layout lacks it.
	 */
	protected void setupControls() {

		// Hide default view button
		adContentView.getCloseButton().setVisibility(View.GONE);

		// Display fullscreen close button
		ImageButton closeButton = (ImageButton) adContentView
			.findViewById(ResourceUtils.getResourceId(BaseFullscreenActivity.this, "id", "melsadex_close_button_fullScreen"));

		if (closeButton != null) {
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		// Hide default sound button
		adContentView.getSoundButton().setVisibility(View.GONE);

		// Display Sound Button
		final SoundButtonView soundButton = (SoundButtonView) adContentView.findViewById(ResourceUtils
			.getResourceId(BaseFullscreenActivity.this, "id", "melsadex_sound_button_fullScreen"));
		if (soundButton != null) {
			soundButton.setVisibility(View.VISIBLE);
			// Restarts the button's progress display at 0.
			soundButton.updateProgress(0L);

			// Starts the button in the content's current mute state.
			if (adContent.isMuted()) {
				soundButton.setMuted(true);
			} else {
				soundButton.setMuted(false);
			}

			soundButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle reads the content's mute state rather than the button's, so the
					// two agree even if mute changed elsewhere.
					if (adContent.isMuted()) {
						adContent.unmute(true);
						soundButton.setMuted(false);
					} else {
						adContent.mute(true);
						soundButton.setMuted(true);
					}
				}
			});
		}

	}

	/**
	 * Apply window mode (fullscreen versus statusbar only)
	 */
	private void applyWindowMode(boolean applyBeforeSetContentView) {
		// fullscreenMode is null only before the first call, so configureSystemUi runs once,
		// during the first pass.
		if (fullscreenMode == null) {
			configureSystemUi();
		}

		// true means before content is set, when only features may be requested; false applies
		// flags afterwards.
		if (applyBeforeSetContentView) {
			switch (fullscreenMode) {
				case STATUS_ONLY:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						requestWindowFeature(Window.FEATURE_NO_TITLE);
					}
					break;
				case FULL:
				case NONE:
				default:
					break;
			}
		} else {
			switch (fullscreenMode) {
				case STATUS_ONLY:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						// STATUS_ONLY sets FLAG_FULLSCREEN on the window; FULL instead uses the
						// decor view's systemUiFlags.
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
					break;
				case FULL:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
					}
					break;
				case NONE:
				default:
					break;
			}
		}
	}

	/**
	 * Fullscreen window types to determine system UI parameters
	 */
	protected enum FullscreenMode {
		/**
		 * Chosen by configureSystemUi and read by both passes of applyWindowMode.
		 */
		FULL, STATUS_ONLY, NONE
	}

	/**
	 * Method to override, determining the fullscreen mode. Will be executed ONCE
	 * upon first call. Sets fullscreenMode and systemUiFlags if applicable to
	 * FullscreenMode.FULL
	 */
	protected abstract void configureSystemUi();

	///////////////////////////////////////////////////
	/////// AdContentListener overriding methods
	///////////////////////////////////////////////////

	@Override
	public void onAdLoaded() {}

	@Override
	public void onAdClicked() {}

	@Override
	public void onPlayerError(Exception exception) {
		// A player failure ends the fullscreen session after logging the message.
		Logger.warning(BaseFullscreenActivity.TAG, "Fullscreen activity finished: unable to play video, player issue: " + exception.getMessage());
		finish();
	}

	@Override
	public void onAdPaused() {}

	@Override
	public void onAdResumed() {}

	@Override
	public void onAdMuteChanged(boolean mute) {}

	@Override
	public void onAdExpanded() {}

	@Override
	public void onAdDismissed() {
		finish();
	}

	@Override
	public void onAdProgress(long msRemaining) {}

	@Override
	public void onAdProgressUpdate(int currentTime, int totalDuration, float installedPct) {}

	@Override
	public void onAdBuffering() {}

	@Override
	public void onAdSkipped() {}

	@Override
	public void onAdReplayed() {}

	@Override
	public void onAdFullscreenEnter() {}

	@Override
	public void onAdFullscreenExit() {}

	@Override
	public void onPlayerEvent(String event) {
		Logger.debug(TAG, "doOnEnd : " + event);
		// Of all player events, only "collapse" closes the activity.
		if (event.equals("collapse")) {
			finish();
		}
	}

	@Override
	public void onAdFinished() {
		// Detaches from the player before finishing, so no further player callbacks arrive while
		// the activity closes.
		player.removeListener(this);
		finish();
	}

	@Override
	public void onAdRestoredState() {
		// Rebuilds the fullscreen controls whenever the content reports a restored state.
		setupControls();
	}
}
