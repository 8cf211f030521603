// Stand-in for AdMob (an ad service, not rebuilt here): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing; real AdMob starts its SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
