package com.pribelor.geotagphotolocation.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

/**
 * The banner at the foot of a screen. A buyer (IS_PURCHESH_OR_NOT) has bought the removal of ads
 * and gets none.
 */
public class AdsView {

    public void loadBanner(Activity activity, RelativeLayout container, String adUnitId) {
        SP sp = new SP(activity);
        if (sp.getBoolean(activity, HelperClass.IS_PURCHESH_OR_NOT, false)) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
