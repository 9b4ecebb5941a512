// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): no ad is ever served.
// The view keeps its place in the layout and shows only its background.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdManagerAdView extends View {
    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This loads nothing, unlike the SDK.
     */
    public void loadAd(AdManagerAdRequest request) {
    }
}
