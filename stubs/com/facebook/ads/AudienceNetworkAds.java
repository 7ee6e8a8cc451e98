// Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: no ad service is reachable,
// so no ad ever loads or shows.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** The SDK starts no process of its own here, so the app never runs in one. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
