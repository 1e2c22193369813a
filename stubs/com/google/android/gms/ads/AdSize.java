// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls,
// and it never requests or shows an ad.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
