// Stand-in for the ad library's ad request builder (not served by any registry): builds an empty request.
package com.google.android.gms.ads;

public class f {

    public f() {
    }

    public d_2 a() {
        return new d_2();
    }
}
