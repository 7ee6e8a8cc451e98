// Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: no ad service is reachable,
// so no ad ever loads or shows.
package com.facebook.ads;

/** What the listener callbacks are told about: the ad that answered. */
public interface Ad {
}
