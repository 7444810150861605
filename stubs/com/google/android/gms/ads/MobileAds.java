// Stand-in for the Google Mobile Ads SDK's MobileAds, which is not rebuilt: it reaches no ad
// server and keeps the app id that it was initialised with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    /**
     * Only records the code; the SDK starts the ads library and contacts Google's ad servers.
     */
    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
