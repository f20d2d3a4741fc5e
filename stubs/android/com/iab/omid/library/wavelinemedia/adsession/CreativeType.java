// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession;

public enum CreativeType { NATIVE_DISPLAY, VIDEO }
