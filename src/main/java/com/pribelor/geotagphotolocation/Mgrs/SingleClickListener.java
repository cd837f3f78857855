package com.pribelor.geotagphotolocation.Mgrs;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that hands on one click of a quick double tap: a click within
 * MIN_CLICK_INTERVAL of the one before is dropped.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 600;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void performClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        performClick(view);
    }
}
