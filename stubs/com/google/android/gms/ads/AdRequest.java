// Stand-in for Google's ad SDK, which no registry here serves: only the members the app calls,
// and it never requests or shows an ad. A request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
