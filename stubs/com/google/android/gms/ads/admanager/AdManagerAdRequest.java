// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): no ad is ever served.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
