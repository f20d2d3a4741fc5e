// Stand-in for the SpotX SDK (not served): an ad request.
package com.spotxchange.v4;

public class SpotXRequest {
}
