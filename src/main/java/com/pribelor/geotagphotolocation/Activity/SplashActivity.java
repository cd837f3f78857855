/*
 * Shows a splash screen, updates three rolling launch counters, may show a full-screen ad, then
 * routes to the first-run language page or the camera. The counters are updated once in onCreate.
 * Each onResume picks a delay, may start an interstitial load and posts a run that shows the
 * loaded ad or calls Continue, with a 5 s countdown as backstop. onPause cancels both, so leaving
 * and returning restarts the wait. Continue cancels the timer before navigating, so the timer does
 * not navigate a second time.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

public class SplashActivity extends AppCompatActivity {
    int launchCount, sharecnt;
    long SPLASH_TIME = 0;
    SP mSP;
    Handler mHandler;
    private CountDownTimer moCountDownTimer;
    TextView version_code;
    ProgressBar splash_ProgressBar;
    private InterstitialAd mInterstitial;
    /**
     * LanguageValue is read once in onCreate and decides where Continue goes; localNOTI holds the
     * notification counter written back in onCreate.
     */
    int LanguageValue, localNOTI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        version_code = findViewById(R.id.version_id);
        splash_ProgressBar = findViewById(R.id.prograss_splash);
        mSP = new SP(SplashActivity.this);
        LanguageValue = mSP.getInteger(SplashActivity.this, "LanguagePAgeFirst", 0);
        int count = mSP.getInteger(this, "launchcnt", 0);
        int sharecount = mSP.getInteger(this, "shareecnt", 0);
        int localNotificationCount = mSP.getInteger(this, "LocalNoTtiFFication", 0);
        // Each counter is read, advanced and written back, wrapping to 1 after its limit:
        // launchcnt runs 1..5, shareecnt 1..10 and LocalNoTtiFFication 1..7. Example: a stored
        // launchcnt of 5 fails count < 5 and becomes 1, while 4 becomes 5; a missing value reads
        // as 0 and becomes 1.
        if (count < 5) {
            launchCount = count + 1;
        } else {
            launchCount = 1;
            Log.e("COUNT::", "Countt" + count);
        }
        if (sharecount < 10) {
            sharecnt = sharecount + 1;
            Log.e("COUNT inside::", "Countt" + sharecnt + sharecnt);
        } else {
            sharecnt = 1;
        }
        if (localNotificationCount < 7) {
            localNOTI = localNotificationCount + 1;
        } else {
            localNOTI = 1;
            Log.e("COUNT::", "Countt" + localNotificationCount);
        }
        mSP.setInteger(SplashActivity.this, "LocalNoTtiFFication", localNOTI);
        mSP.setInteger(this, "launchcnt", launchCount);
        mSP.setInteger(this, "shareecnt", sharecnt);
        version_code.setText("Version: 1.2.4");
        // The progress bar is shown only when a connection is reported; the run posted in onResume
        // hides it again if the connection is gone.
        if (!HelperClass.check_internet(this)) {
            splash_ProgressBar.setVisibility(View.GONE);
        } else {
            splash_ProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mHandler is created in onResume, which always precedes onPause, so it is non-null here.
        // This drops the pending splash run and the countdown timer; onResume starts both again.
        mHandler.removeCallbacksAndMessages(null);
        cancelTimer();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        splash_ProgressBar = findViewById(R.id.prograss_splash);
        // Read on each resume: when the IS_PURCHESH_OR_NOT flag is true, no interstitial is loaded
        // and the run goes straight to Continue.
        final boolean isfrom_ = mSP.getBoolean(SplashActivity.this, HelperClass.IS_PURCHESH_OR_NOT, false);
        // 4000 ms when online with HelperClass.IS_ADS false, otherwise 3000 ms.
        if (HelperClass.check_internet(this) && !HelperClass.IS_ADS) {
            SPLASH_TIME = 4000;
        } else {
            SPLASH_TIME = 3000;
        }
        mHandler = new Handler();
        //InterstitialAdmOB
        if (HelperClass.check_internet(SplashActivity.this) && !isfrom_) {
            InterstitialADSS();
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (HelperClass.check_internet(SplashActivity.this)) {
                    splash_ProgressBar.setVisibility(View.VISIBLE);
                    Log.e(":::data::", "run: ");
                    if (isfrom_) {
                        Continue();
                    } else {
                        if (!isfrom_) {
                            // The ad is shown only if it finished loading within SPLASH_TIME. The
                            // timer is cancelled first so it cannot navigate from under the ad,
                            // which leaves Continue to the dismiss or show-failure callback.
                            if (mInterstitial != null) {
                                cancelTimer();
                                if (!isFinishing()) {
                                    mInterstitial.show(SplashActivity.this);
                                }
                            } else {
                                Continue();
                            }
                        }
                    }
                } else {
                    splash_ProgressBar.setVisibility(View.GONE);
                    Log.e(":::data::", "run_111111: ");
                    Continue();
                }
            }
        }, SPLASH_TIME);
        // Backstop: at 5 s it outlasts both splash delays (3000/4000 ms), so it only navigates if
        // the posted run never reached Continue().
        moCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Continue();
            }
        }.start();

    }

    private void Continue() {
        // Cancelling first stops the countdown from calling Continue again after this call has
        // navigated.
        cancelTimer();
        // Value 0 marks a first launch, so the flag is set to 1 and later launches go to
        // CameraActivity. Only 0 and 1 navigate; any other value just cancels the timer.
        if (LanguageValue == 0) {
            finish();
            mSP.setInteger(SplashActivity.this, "LanguagePAgeFirst", 1);
            Intent ii = new Intent(SplashActivity.this, LanguagePageActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(ii);
        } else if (LanguageValue == 1) {
            finish();
            Intent i = new Intent(SplashActivity.this, CameraActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
        }

    }

    private void InterstitialADSS() {
        try {
            // Loads with the Splash_ID unit; on failure mInterstitial stays null and the posted
            // run falls back to Continue.
            if (!isFinishing()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this,
                        getResources().getString(R.string.Splash_ID), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitial = interstitialAd;
                                setFullScreenContentCallback();
                            }

                            private void setFullScreenContentCallback() {
                                mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        Continue();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                        mInterstitial = null;
                                        Continue();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared once shown so the spent ad is not shown again;
                                        // the dismiss callback then calls Continue.
                                        mInterstitial = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mInterstitial = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void cancelTimer() {
        // Guards the case where no timer has been created.
        if (moCountDownTimer != null) {
            moCountDownTimer.cancel();
        }
    }

}
