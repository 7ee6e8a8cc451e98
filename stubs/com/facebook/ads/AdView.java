// Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: no ad service is reachable,
// so no ad ever loads or shows.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner's container: it stays empty, and so takes no room, since no ad can be fetched. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    /** Nothing was fetched, so there is nothing to release. */
    public void destroy() {
    }
}
