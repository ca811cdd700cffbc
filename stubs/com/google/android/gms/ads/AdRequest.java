// Stand-in for the ad library's ad request and its builder (not served by any registry): carries nothing, there is no ad network.
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
