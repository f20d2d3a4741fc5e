// Stand-in for the IMA SDK (not served).
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
