// Stand-in for the OM SDK (not served): the session's state publisher, which hands out the
// session's ad events (c) and media events (d).
package com.iab.omid.library.wavelinemedia.publisher;

import com.iab.omid.library.wavelinemedia.adsession.AdEvents;
import com.iab.omid.library.wavelinemedia.adsession.media.MediaEvents;

public abstract class AdSessionStatePublisher {
    public abstract AdEvents c();

    public abstract MediaEvents d();
}
