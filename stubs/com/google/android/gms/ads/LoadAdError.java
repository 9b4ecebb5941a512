// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): no ad is ever served.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
