/*
 * Stand-in for Google Mobile Ads (not served here in a form this code fits). It is a device with
 * no ad network: every request ends with no fill, so the code's no-ad paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner that stays empty: no ad is served.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        setVisibility(GONE);
    }
}
