/*
 * Stand-in for Google Mobile Ads (not served here in a form this code fits). It is a device with
 * no ad network: every request ends with no fill, so the code's no-ad paths run.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
