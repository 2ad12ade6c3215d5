// Stand-in for Google Mobile Ads, which is not served: no ad ever loads, as with no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
