// Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: no ad service is reachable,
// so no ad ever loads or shows.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
