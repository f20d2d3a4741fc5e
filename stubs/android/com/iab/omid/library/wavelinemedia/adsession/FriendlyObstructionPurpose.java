// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession;

public enum FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
