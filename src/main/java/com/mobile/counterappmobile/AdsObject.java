/*
 * Loads and shows a full-screen interstitial ad unless the pro flag is set, in which case nothing
 * is requested or shown. The constructor starts the first load. Each successful ShowAd immediately
 * requests the next ad, so at most one loaded ad is held at a time.
 */
package com.mobile.counterappmobile;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public class AdsObject {
    private Activity _activity;
    private boolean _pro;
    public String unitID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set only by a successful load callback and reset to null on failure, so ShowAd does nothing
     * until a load has succeeded.
     */
    private AdManagerInterstitialAd mAdManagerInterstitialAd = null;

    public AdsObject(Activity a, boolean pro) {
        this._activity = a;
        this._pro = pro;
        IntertitialAdSetup();
    }

    public void IntertitialAdSetup() {
        if (!this._pro) {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            AdManagerInterstitialAd.load(this._activity, this.unitID, adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    mAdManagerInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mAdManagerInterstitialAd = null;
                }
            });
        }
    }

    public void ShowAd() {
        if (!this._pro && this.mAdManagerInterstitialAd != null) {
            this.mAdManagerInterstitialAd.show(this._activity);
            // The shown ad object can't be reused, so a fresh load is started right away.
            IntertitialAdSetup();
        }
    }
}
