// Stand-in for the SpotX SDK (not served): the player shown inside a layout.
package com.spotxchange.v4;

import android.view.ViewGroup;

public class SpotXInlineAdPlayer extends SpotXAdPlayer {
    public SpotXInlineAdPlayer(ViewGroup container) {
    }
}
