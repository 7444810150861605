// Stand-in for the Google Mobile Ads SDK's AdRequest, which is not rebuilt: a request with no
// settings, made by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * This Builder has only build(), unlike the SDK's, which also takes targeting settings.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
