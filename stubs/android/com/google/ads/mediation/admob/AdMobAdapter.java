// Stand-in for play-services-ads (not served): the AdMob adapter, whose class keys a request's
// network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.Adapter;

public final class AdMobAdapter extends Adapter {
}
