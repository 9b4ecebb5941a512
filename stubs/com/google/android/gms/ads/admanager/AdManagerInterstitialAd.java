// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): no ad is ever served.
// A load always ends in onAdFailedToLoad, so show is never reached by the app.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        // This fails at once, unlike the SDK, which calls back later.
        callback.onAdFailedToLoad(new LoadAdError("No ad served for " + adUnitId));
    }

    public void show(Activity activity) {
    }
}
