// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession.media;

public enum PlayerState { NORMAL, FULLSCREEN }
