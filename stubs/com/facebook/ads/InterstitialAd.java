// Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: no ad service is reachable,
// so no ad ever loads or shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers the listener at once that no ad is available. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad is available"));
        }
    }

    /** Nothing has loaded, so nothing shows. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
