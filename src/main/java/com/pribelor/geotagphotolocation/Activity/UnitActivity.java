/*
 * Lets the user choose between metric and imperial units. The chosen list position is stored under
 * "unit_pos" and the matching label under "Matric_metric", which other screens read. onCreate
 * records the starting position, counts visits in shared preferences and shows a banner. It also
 * loads an interstitial 200 ms later. Done saves the choice. Back either leaves at once or, if the
 * stored position has changed, asks whether to save or discard it. Every exit ends in checkForADS,
 * which finishes the activity directly or after the interstitial has been dismissed.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pribelor.geotagphotolocation.camera.adapter.UnitAdapter;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class UnitActivity extends AppCompatActivity {
    /**
     * lastPosition is the stored unit_pos captured in onCreate. newPosition is re-read on save and
     * on back, so a change written while the screen is open can be detected.
     */
    int newPosition, lastPosition;
    String[] Unit_entries;
    SP mSP;
    UnitAdapter mUnitAdapter;
    RecyclerView mRecyclerview;
    RelativeLayout rel_back, rel_done;
    TextView tv_tite;


    RelativeLayout Reli_addview;
    /**
     * This visit's count, from 1 to 3. Only the value 3 lets checkForADS show the interstitial.
     */
    int ADDCNT_FINAl = 0;
    public AdsView adsView;
    /**
     * Stays null until a load succeeds, and is set back to null after the ad shows or fails to
     * load or show. In those cases checkForADS just finishes.
     */
    public InterstitialAd interStitialAds = null;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);

        init();
        AdsLoad();
        tv_tite.setText(getResources().getString(R.string.Unit));
        lastPosition = mSP.getInteger(UnitActivity.this, "unit_pos", 0);
        Unit_entries = getResources().getStringArray(R.array.unit_entries);
        // Interstitial ad is shown on every third visit
        ADDCNT_FINAl = mSP.getInteger(this, "ADDCNNT", 0) + 1;
        if (ADDCNT_FINAl == 3) {
            mSP.setInteger(this, "ADDCNNT", 0);
        } else {
            mSP.setInteger(this, "ADDCNNT", ADDCNT_FINAl);
        }
        // The ad is requested on every visit, even though only the third visit shows it. If the
        // user leaves before the load completes, interStitialAds is still null and the screen
        // simply finishes.
        handler = new Handler();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialADSS();
                }
            }, 200);
        }

        mRecyclerview.setLayoutManager(new LinearLayoutManager(UnitActivity.this, LinearLayoutManager.VERTICAL, false));
        // The click listener passed to the adapter is empty, so this activity does nothing itself
        // when a row is tapped.
        mUnitAdapter = new UnitAdapter(Unit_entries, this, new onRecyclerClickListener() {
            @Override
            public void setOnItemClickListener(int position, View view) {

            }
        });
        mRecyclerview.setAdapter(mUnitAdapter);


        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        rel_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();

            }
        });
    }

    /**
     * Turns the stored position into the unit label, then exits through checkForADS.
     */
    private void save() {
        newPosition = mSP.getInteger(UnitActivity.this, "unit_pos", 0);
        if (newPosition == 0) {
            mSP.setString(this, "Matric_metric", "Metric - meters");
        }
        // Position 0 also falls into the else branch, which rewrites 0 and the metric label. Any
        // value other than 1, such as 2, ends as unit_pos 0 with "Metric - meters".
        if (newPosition == 1) {
            mSP.setString(this, "Matric_metric", "Imperial - feet");
        } else {
            mSP.setInteger(UnitActivity.this, "unit_pos", 0);
            mSP.setString(this, "Matric_metric", "Metric - meters");

        }
        checkForADS();
    }

    @Override
    public void onBackPressed() {

        // When the stored position still equals the one from onCreate, there is nothing to confirm
        // and the screen exits. Otherwise the user is asked.
        newPosition = mSP.getInteger(UnitActivity.this, "unit_pos", 0);
        if (lastPosition == newPosition) {

            checkForADS();
        } else {
            alertDialog();
        }

    }

    private void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ALERTDIALOGMSG));
        // The dialog cannot be cancelled, so the user must pick Save or Discard. Both paths end in
        // checkForADS.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.SAVE), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                save();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.DISCARD), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                discard();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void discard() {
        // Puts back the position from when the screen opened and rewrites its label, using the
        // same 0/1/other mapping as save.
        mSP.setInteger(UnitActivity.this, "unit_pos", lastPosition);
        if (lastPosition == 0) {
            mSP.setString(this, "Matric_metric", "Metric - meters");
        }
        if (lastPosition == 1) {
            mSP.setString(this, "Matric_metric", "Imperial - feet");
        } else {
            mSP.setInteger(UnitActivity.this, "unit_pos", 0);
            mSP.setString(this, "Matric_metric", "Metric - meters");
        }
        checkForADS();
    }

    /**
     * Every exit path goes through here. The activity finishes at once unless this is the third
     * visit, the device is online, an ad has loaded and nothing was purchased. In that case finish
     * is deferred to onAdDismissedFullScreenContent, or to onAdFailedToShowFullScreenContent.
     */
    private void checkForADS() {
        if (ADDCNT_FINAl == 3) {
            if (HelperClass.check_internet(this)) {
                if (interStitialAds != null) {
                    if (interStitialAds != null) {
                        boolean isPurchesh = mSP.getBoolean(this, HelperClass.IS_PURCHESH_OR_NOT, false);
                        if (isPurchesh) {
                            finish();
                        } else {
                            if (!isPurchesh) {


                                interStitialAds.show(UnitActivity.this);

                            }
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

    /**
     * Skipped once the activity is finishing. Any exception thrown while building or starting the
     * request is printed, and the activity carries on without an ad.
     */
    private void  InterstitialADSS() {
        try {
            if ( !isFinishing() ) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.EVERY_3CLICK_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interStitialAds=interstitialAd;
                        // The full-screen callback is attached as soon as the ad arrives, so
                        // dismissal or a failure to show can finish the activity later.
                        setFullScreenContentCallback();
                    }

                    private void setFullScreenContentCallback() {
                        interStitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                finish();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent( AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                interStitialAds = null;
                                finish();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {

                                // Cleared once shown, so a later call to checkForADS finishes
                                // directly instead of showing the same ad again.
                                interStitialAds = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interStitialAds = null;

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void AdsLoad() {
        if (HelperClass.check_internet(this)) {
            // The banner is requested only when online. It relies on init having already created
            // adsView and found Reli_addview.
            adsView.loadBanner(this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));

        }
    }

    private void init() {
        // Must run before anything else in onCreate, because AdsLoad and the preference reads use
        // the fields set here.
        adsView = new AdsView();
        rel_back = findViewById(R.id.toolbar_back);
        rel_done = findViewById(R.id.toolbar_done);
        Reli_addview = findViewById(R.id.Reli_addview);
        mSP = new SP(this);
        tv_tite = findViewById(R.id.tv_toolbar_title);
        mRecyclerview = findViewById(R.id.r1_Unit);

    }

}
