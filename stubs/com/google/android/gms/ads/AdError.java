/*
 * Stand-in for Google Mobile Ads (not served here in a form this code fits). It is a device with
 * no ad network: every request ends with no fill, so the code's no-ad paths run.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
