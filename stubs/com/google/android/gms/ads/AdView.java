// Stand-in for the Google Mobile Ads SDK's AdView, which is not rebuilt: a plain View that the
// layout holds. It shows no ad and keeps the last request that it was handed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /**
     * The SDK's AdView has no such public field.
     */
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; the SDK's AdView sends it to load and show an ad.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
