// Stand-in for the ad library's ad request (not served by any registry): carries nothing, there is no ad network.
package com.google.android.gms.ads;

public final class d_2 {

    d_2() {
    }
}
