/*
 * Fullscreen host whose behaviour depends on the "fullscreen_type" extra, which defaults to 1.
 * Type 1 plays an entry animation and is turned into type 3 for VAST data. Type 3 builds the ad
 * view with immersive system UI. Type 0 and unknown values log and finish. onCreate settles the
 * type before calling BaseFullscreenActivity.onCreate, which repeats the registry lookup and calls
 * configureSystemUi. initAdView then builds the view and wires the content, player and controls,
 * and finish plays an exit animation that mirrors the entry.
 */
package tv.melsadex.sdk.adContainer.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContent.AdContentRegistry;
import tv.melsadex.sdk.adContent.FullscreenAdContent;
import tv.melsadex.sdk.adContent.video.VideoAdContent;
import tv.melsadex.sdk.adContent.views.FullscreenAdContentView;
import tv.melsadex.sdk.view.ViewUtils;
import tv.melsadex.utils.ResourceUtils;

public class FullscreenActivity extends BaseFullscreenActivity {

	public static String TAG = FullscreenActivity.class.getSimpleName();
	public static String fullscreenTypeExtra = "fullscreen_type";

	private Drawable posterDrawable;
	private int fullscreenType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Check Intent passed from launcher
		Intent launchIntent = getIntent();
		Integer contentId = launchIntent.getIntExtra("adcontent_id", 0);

		// Content that is absent or not a VideoAdContent leaves adContent null. That case prints
		// a stack trace and finishes.
		if (AdContentRegistry.getAdContent(contentId) instanceof VideoAdContent) {
			adContent = (VideoAdContent) AdContentRegistry.getAdContent(contentId);
		}

		if (adContent == null) {
			(new NullPointerException("Unable to get AdContent from Registry : null AdContent #"
				+ Integer.toString(contentId))).printStackTrace();
			super.onCreate(savedInstanceState);
			finish();
			return;
		}

		// When the extra is absent the activity defaults to type 1.
		fullscreenType = launchIntent.getIntExtra(fullscreenTypeExtra, 1);

		// Entry transitions apply only to type 1 and are picked by animationType. 1 slides in from
		// the right, 2 fades in fast, and any other value slides up from the bottom. Each is
		// paired with a hold animation for the screen underneath.
		if (fullscreenType == 1) {
			switch (adContent.getSettings().animationType) {
				case 1:
					overridePendingTransition(
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "slide_right_to_left"),
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "hold"));
					break;
				case 2:
					overridePendingTransition(
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "fade_in_fast"),
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "hold_fast"));
					break;
				default:
					overridePendingTransition(
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "slide_bottom_to_top"),
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "hold"));
					break;
			}
		}

		// This switch runs before super.onCreate so the type is settled before configureSystemUi
		// reads it.
		switch (fullscreenType) {
			case 0:
				Logger.error(TAG, "Banner not implemented yet");
				finish();
				break;
			case 1:
				// Example: type 1 with VAST data becomes 3. It then gets FULL mode on API 19 and
				// above, plus the type 3 handling in onAdDismissed and onAdFinished.
				if (adContent.getAdData().getType() == AdContentData.CreativeDataType.CreativeDataVast) {
					fullscreenType = 3;
				}
				break;
			case 3:
				break;
			default:
				Logger.error(TAG, "Wrong fullscreen type passed");
				(new ExceptionInInitializerError("Wrong fullscreen type passed to " + TAG)).printStackTrace();
				finish();
				break;
		}

		// The base onCreate repeats the registry lookup and runs the first window pass, calling
		// configureSystemUi with the type resolved above.
		super.onCreate(savedInstanceState);

		// The view is built only after the base class has fixed the window features.
		switch (fullscreenType) {
			case 0:
				Logger.error(TAG, "Banner not implemented yet");
				break;
			case 1:
				initAdView();
				break;
			case 3:
				initAdView();
				// 19 is KitKat, the level of the immersive flags set by configureSystemUi.
				if (Build.VERSION.SDK_INT >= 19) {
					final View decorView = getWindow().getDecorView();
					decorView
						.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

							@TargetApi(Build.VERSION_CODES.HONEYCOMB)
							@Override
							public void onSystemUiVisibilityChange(int flags) {
								// When the system clears the fullscreen bit and shows the bars,
								// the full flag set is reapplied to hide them again.
								if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
									decorView.setSystemUiVisibility(systemUiFlags);
								}
							}
						});
				}
				break;
			default:
				Logger.error(TAG, "Wrong fullscreen type passed");
				(new ExceptionInInitializerError("Wrong fullscreen type passed to " + TAG)).printStackTrace();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adContent stays null when onCreate finished early.
		if (adContent != null) {
			adContent.setInBackground(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adContent != null) {
			adContent.setInBackground(true);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int newOrientation = newConfig.orientation;
		// Type 1 keeps its background in both orientations. Other types show the poster in
		// portrait, once one has been applied, and plain black in landscape.
		if (fullscreenType != 1) {
			if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
				if (posterDrawable != null) {
					applyPosterDrawable();
				}
			} else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				adContentView.setBackgroundColor(0xFF000000);
			}
		}
	}

	@Override
	public void finish() {
		// overridePendingTransition has to follow finish for the exit animation to apply. When
		// adContent is null the instanceof test is false, so no animation is chosen.
		super.finish();
		if (adContent instanceof FullscreenAdContent) {
			switch (adContent.getSettings().animationType) {
				case 1:
					overridePendingTransition(ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "hold"),
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "slide_left_to_right"));
					break;
				case 2:
					overridePendingTransition(ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "hold"),
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "fade_out"));
					break;
				default:
					overridePendingTransition(ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "hold"),
						ResourceUtils.getResourceId(FullscreenActivity.this, "anim", "slide_top_to_bottom"));
					break;
			}
		}
	}

	private void initAdView() {
		adContentView = new FullscreenAdContentView(this);
		adContentView.init();
		adContentView.setBackgroundColor(0xFF000000);

		// The view is set as content before the content attaches to it and before setupControls
		// searches it by id.
		setContentView(adContentView);
		player = adContent.getPlayer();
		if (adContent instanceof FullscreenAdContent) {
			applyPosterDrawable();
		}

		adContent.attachView(adContentView);
		adContent.setListener(this);
		player.addListener(this);

		// Fullscreen playback always starts with sound on.
		if (adContent instanceof VideoAdContent && adContent.isMuted()) {
			adContent.unmute(true);
		}

		adContentView.setAdData(adContent.getAdData());
		adContentView.setControlVisibility(View.VISIBLE);

		// if not a fullscreen video, resume as soon as possible
		if (!(adContent instanceof FullscreenAdContent) && !adContent.isPlaying()) {
			adContent.resume(true);
		}

		// Runs last, after the view is attached and filled with ad data.
		setupControls();
	}

	@Override
	protected void configureSystemUi() {
		// JELLY_BEAN_MR2 is API 18, so FULL needs API 19 or above and a type other than 1.
		// Example: type 3 on API 21 gives FULL with IMMERSIVE_STICKY, while type 1 always gives
		// STATUS_ONLY.
		if (fullscreenType != 1
			&& Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			fullscreenMode = FullscreenMode.FULL;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// Given the outer check, this condition always holds here.
					systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				}
			}
		} else {
			fullscreenMode = FullscreenMode.STATUS_ONLY;
		}
	}

	/**
	 * Apply poster image as background for the view inside fullscreen
	 */
	private void applyPosterDrawable() {
		// The cast relies on the callers. initAdView checks for FullscreenAdContent, and
		// onConfigurationChanged calls this only once posterDrawable has been set here.
		posterDrawable = ((FullscreenAdContent) adContent).getPosterDrawable();
		if (posterDrawable != null) {
			ViewUtils.setBackgroundCompat(adContentView, posterDrawable);
		}
	}

	@Override
	public void onAdDismissed() {
		// Unlike the base class, a dismissal does not finish the activity; for type 3 it only
		// detaches from the player.
		if (fullscreenType == 3) {
			player.removeListener(this);
		}
	}

	@Override
	public void onAdEvent(String event, String... params) {

	}

	@Override
	public void onAdStarted() {}

	@Override
	public void onAdFinished() {
		// Only type 3 detaches and finishes when the ad ends; other types stay open.
		if (fullscreenType == 3) {
			super.onAdFinished();
		}
	}
}
