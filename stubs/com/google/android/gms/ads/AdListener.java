// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls,
// and it never requests or shows an ad. The listener's callbacks do nothing by themselves.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
