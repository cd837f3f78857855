/*
 * Stand-in for Google Mobile Ads (not served here in a form this code fits). It is a device with
 * no ad network: every request ends with no fill, so the code's no-ad paths run.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
