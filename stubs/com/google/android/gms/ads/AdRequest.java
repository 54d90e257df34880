// Stand-in for the ad service's AdRequest: the ads SDK is not rebuilt here. It holds only the
// members the app calls; a request carries no options.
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
