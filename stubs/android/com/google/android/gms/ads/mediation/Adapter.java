// Stand-in for play-services-ads (not served): the base of the mediation adapters, whose class
// keys a request's network extras.
package com.google.android.gms.ads.mediation;

public abstract class Adapter {
}
