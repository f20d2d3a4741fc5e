// Stand-in for the SpotX SDK (not served): the ads one load returned.
package com.spotxchange.v4.datamodel;

import java.util.ArrayList;
import java.util.List;

public class SpotXAdGroup {
    public final List<SpotXAd> ads = new ArrayList<>();
}
