/*
 * Full-screen activity that shows an ad chosen by the "creativeType" extra, which defaults to
 * MRAID. onCreate looks up the ad's state on AdEventBus by the "adkey" extra and lays out a
 * centered container. createAdView picks the matching AdImplementation and its view, then showAd
 * prepares and displays it. The implementation also decides whether back may close the activity,
 * and it is destroyed along with the activity.
 */
package com.syrodex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syrodex.sdk.core.views.AdImplementation;
import com.syrodex.sdk.core.views.MraidAdController;
import com.syrodex.sdk.core.views.VastManager;
import com.syrodex.sdk.vast.views.NativeVideoManager;
import com.syrodex.util.Logger;

public class RFMActivity extends Activity {

  private View adView;
  private FrameLayout adContainer;
  /**
   * Fixed id given to the root layout.
   */
  private int containerId = 100;
  private AdImplementation adImplementation;
  private int adKey;
  private AdSessionState.ReadOnlyState adState;
  private String creativeType;
  private final String logTag = "RFMActivity";


  @Override
  protected void attachBaseContext(Context base) {

    super.attachBaseContext(ContextWrapperFactory.wrap(base));
  }

  /*
   * Shows a full screen ad for the creative type passed in the intent.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    creativeType = intent.getStringExtra("creativeType");

    if (creativeType==null){
    	creativeType="MRAID";
    }
    // Defaults to -1 when the extra is missing.
    adKey = intent.getIntExtra("adkey", -1);
    adState = AdEventBus.getInstance().getAdState(adKey);
    // Native creatives need no stored state. Every other type ends the activity here when the bus
    // holds no state for the key.
    if (adState == null && !creativeType.equalsIgnoreCase("native")) {
      if (Logger.isDebugEnabled()) {
        Logger.debug(logTag, "adRequestStatus", "AdState not available available ");
      }
      finish();
      return;
    }
    RelativeLayout relLayout = new RelativeLayout(this);
    relLayout.setId(containerId);
    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
    adContainer = new FrameLayout(this);
    FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT,
        Gravity.CENTER);
    adContainer.setLayoutParams(adContainerParams);
    relLayout.addView(adContainer);
    setContentView(relLayout, params1);
    adView = createAdView();
    // A null view is skipped, but showAd still runs.
    if (adView != null) {
      adView.setVisibility(View.VISIBLE);
      adContainer.addView(adView);
    }
    showAd();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches the ad view before destroying its implementation. Exceptions from destroy are
    // printed only in debug mode.
    if (adContainer != null && adView != null) {
      adContainer.removeView(adView);
    }
    try {
      if (adImplementation != null) {
        adImplementation.destroy();
      }
    } catch (Exception e) {
      if (Logger.isDebugEnabled())
        e.printStackTrace();
    }
  }

  /**
   * Matching ignores case, so "VAST2" and "vast2" pick the same manager. An unknown type leaves
   * adImplementation null, which makes showAd finish the activity.
   */
  private View createAdView() {
    View view = null;
    if (creativeType.equalsIgnoreCase("vast2")) {

      adImplementation = new VastManager(this, adState, getIntent().getExtras());
      view = adImplementation.createView();
    }
    else if (creativeType.equalsIgnoreCase("MRAID")) {

      boolean requestedAdKey = true;
      adImplementation = new MraidAdController(this, adState, AdEventBus.getInstance().getRequestState(adKey), requestedAdKey, getIntent().getExtras());
      view = adImplementation.createView();
    }
    else if (creativeType.equalsIgnoreCase("native")) {
      Bundle data= getIntent().getExtras();
    	// The native manager receives null as its second argument, plus the intent extras.
    	adImplementation = new NativeVideoManager(this, null, data);
       view = adImplementation.createView();
    }
    return view;
  }

  private void showAd() {
    if (adImplementation != null) {
      // prepare is always called before display.
      adImplementation.prepare();
      adImplementation.display();
    } else {
      if (Logger.isWarningEnabled()) {
        Logger.warn("RFMActivity", "adRequest", "Failed to show interstitial, missing ad implementation for mediation type " + this.creativeType);
      }
      finish();
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent key) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is swallowed while the implementation forbids it. Other keys, and back when it is
      // allowed, go to the default handling.
      if (!(adImplementation.isBackPressAllowed())) {
        Logger.warn("RFMActivity", "RFMActivity", "Cancel Back press");
        return true;
      }
    }
    return super.onKeyDown(keyCode, key);
  }

}
