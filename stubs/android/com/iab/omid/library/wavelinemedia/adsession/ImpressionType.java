// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession;

public enum ImpressionType { ONE_PIXEL, VIEWABLE }
