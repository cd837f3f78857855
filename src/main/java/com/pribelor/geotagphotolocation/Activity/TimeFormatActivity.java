/*
 * Lets the user choose between two time formats, stored in SP as an index under "time_pos" and as
 * the matching pattern under "hh:mm:ss". Index 0 maps to "HH:mm:ss" (24-hour) and index 1 to
 * "hh:mm:ss a" (12-hour with an AM/PM marker). Each opening advances a counter in SP, and on every
 * third opening a preloaded interstitial is shown to non-purchasers on the way out. Done, back and
 * the save-or-discard dialog all end in checkForADS, which either shows that ad or finishes the
 * activity. Back with a changed index asks whether to save or discard first.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.adapter.TimeAdapter;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class TimeFormatActivity extends AppCompatActivity {
    /**
     * Count for this opening, taken from the SP counter "ADDCNNT", which cycles 1, 2, 3 and is
     * then stored as 0. For example, a stored 2 gives 3: the counter resets to 0 and this visit
     * may show an ad. The next opening then gives 1.
     */
    int ADDCNT_FINAl = 0;
    SP mSP;
    Handler handler;
    int lastPosition;
    int newPosition;
    String[] Time_entries;
    TextView tv_tite;
    RelativeLayout rel_back;
    RelativeLayout rel_done;
    RecyclerView mRecyclerview;
    TimeAdapter timeAdapter;
    public AdsView adsView;

    RelativeLayout Reli_addview;
    public InterstitialAd interStitialAds = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_format);
        init();
        AdsLoad();
        tv_tite.setText(getResources().getString(R.string.Time_Format));

        ADDCNT_FINAl = mSP.getInteger(TimeFormatActivity.this, "ADDCNNT", 0) + 1;
        if (ADDCNT_FINAl == 3) {
            mSP.setInteger(TimeFormatActivity.this, "ADDCNNT", 0);

        } else {
            mSP.setInteger(TimeFormatActivity.this, "ADDCNNT", ADDCNT_FINAl);

        }
        // The interstitial load starts 200 ms after creation and completes asynchronously. If the
        // user leaves before onAdLoaded, interStitialAds is still null and checkForADS finishes
        // without an ad.
        handler = new Handler();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialADSS();
                }
            }, 200);
        }

        // Index in effect when the screen opened, defaulting to 1 (12-hour). onBackPressed
        // compares against it and discard restores it.
        lastPosition = mSP.getInteger(TimeFormatActivity.this, "time_pos", 1);
        Time_entries = getResources().getStringArray(R.array.time_entries);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(TimeFormatActivity.this, LinearLayoutManager.VERTICAL, false));
        // The click callback does nothing here, and save reads the index back from SP rather than
        // from the list, so the selection has to reach "time_pos" through the adapter.
        timeAdapter = new TimeAdapter(Time_entries, TimeFormatActivity.this, new onRecyclerClickListener() {
            @Override
            public void setOnItemClickListener(int Position, View view) {


            }
        });
        mRecyclerview.setAdapter(timeAdapter);

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rel_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

    }

    /**
     * Turns the stored index into its pattern. Any value other than 0 or 1, such as 5, resets the
     * index to 1 and stores the 12-hour pattern.
     */
    private void save() {
        newPosition = mSP.getInteger(TimeFormatActivity.this, "time_pos", 1);
        if (newPosition == 0) {
            mSP.setString(TimeFormatActivity.this, "hh:mm:ss", "HH:mm:ss");
        } else if (newPosition == 1) {
            mSP.setString(TimeFormatActivity.this, "hh:mm:ss", "hh:mm:ss a");
        } else {
            //unknown stored position: reset to the default 12-hour format
            mSP.setInteger(TimeFormatActivity.this, "time_pos", 1);
            mSP.setString(TimeFormatActivity.this, "hh:mm:ss", "hh:mm:ss a");
        }

        checkForADS();

    }

    /**
     * Rewrites the index that was present at opening, together with its pattern, undoing any
     * change made in the list. It applies the same fallback to 1 for unknown values.
     */
    private void discard() {
        mSP.setInteger(TimeFormatActivity.this, "time_pos", lastPosition);

        if (lastPosition == 0) {
            mSP.setString(TimeFormatActivity.this, "hh:mm:ss", "HH:mm:ss");
        } else if (lastPosition == 1) {
            mSP.setString(TimeFormatActivity.this, "hh:mm:ss", "hh:mm:ss a");
        } else {
            //unknown stored position: reset to the default 12-hour format
            mSP.setInteger(TimeFormatActivity.this, "time_pos", 1);
            mSP.setString(TimeFormatActivity.this, "hh:mm:ss", "hh:mm:ss a");
        }

        checkForADS();
    }


    /**
     * Does not call the default back handling; the activity is closed only through checkForADS or
     * the ad callbacks. An unchanged index leaves directly, and a changed one asks first.
     */
    @Override
    public void onBackPressed() {
        newPosition = mSP.getInteger(TimeFormatActivity.this, "time_pos", 1);
        if (lastPosition == newPosition) {
            checkForADS();
        } else {
            alertDialog();

        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose save or discard, and both paths
     * end in checkForADS.
     */
    private void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ALERTDIALOGMSG));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.SAVE), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save();
            }
        }).setNegativeButton(getResources().getString(R.string.DISCARD), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discard();
            }
        });
        builder.create().show();
    }

    /**
     * An ad is shown only when this is the third opening, the device is online, an ad has loaded
     * and the user has not purchased. Showing does not finish the activity;
     * onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent does that. Every other
     * path finishes immediately.
     */
    private void checkForADS() {
        if (ADDCNT_FINAl == 3) {
            if (HelperClass.check_internet(TimeFormatActivity.this)) {
                if (interStitialAds != null) {
                    if (interStitialAds != null) {
                        boolean isPures = mSP.getBoolean(TimeFormatActivity.this, HelperClass.IS_PURCHESH_OR_NOT, false);
                        if (isPures) {
                            finish();
                        } else if (!isPures) {
                            interStitialAds.show(TimeFormatActivity.this);

                        }
                    }
                } else {
                    finish();
                }
            } else {

                System.gc();
                finish();
            }
        } else {
            finish();
        }
    }

    private void InterstitialADSS() {

        try {
            // Skips loading when the activity is already finishing, because the result would
            // arrive for a screen that is gone.
            if (!TimeFormatActivity.this.isFinishing()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(TimeFormatActivity.this, getResources().getString(R.string.EVERY_3CLICK_ID),
                        adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                TimeFormatActivity.this.interStitialAds = interstitialAd;
                                setFullScreenContentCallback();
                            }

                            private void setFullScreenContentCallback() {
                                // Ties the lifetime of the screen to the ad. Dismissal or a
                                // failure to show finishes the activity, and a shown ad clears the
                                // reference so it cannot be shown twice.
                                TimeFormatActivity.this.interStitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        TimeFormatActivity.this.interStitialAds = null;
                                        finish();

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        TimeFormatActivity.this.interStitialAds = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {

                                // A failed load leaves the reference null, so checkForADS takes
                                // its no-ad path and finishes.
                                TimeFormatActivity.this.interStitialAds = null;

                            }


                        });
            }
        } catch (Exception e) {
            // Any error while requesting the ad is only printed, and the screen keeps working
            // without an interstitial.
            e.printStackTrace();
        }

    }

    /**
     * The banner is requested only when a connection is present.
     */
    private void AdsLoad() {
        if (HelperClass.check_internet(TimeFormatActivity.this)) {
            adsView.loadBanner(TimeFormatActivity.this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));
        }
    }


    /**
     * Has to run first in onCreate, because AdsLoad, the counter logic and the list setup all use
     * mSP, adsView and the views found here.
     */
    private void init() {
        adsView = new AdsView();
        rel_back = findViewById(R.id.toolbar_back);
        rel_done = findViewById(R.id.toolbar_done);
        Reli_addview = findViewById(R.id.Reli_addview);
        mSP = new SP(this);
        tv_tite = findViewById(R.id.tv_toolbar_title);
        mRecyclerview = findViewById(R.id.r1_TimeFormate);
    }


}
