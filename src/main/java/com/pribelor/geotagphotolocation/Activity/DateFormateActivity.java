/*
 * Lets the user pick a date format from a list and, on leaving, writes the pattern string for the
 * chosen position to preferences. onCreate reads the starting "date_pos" into lastPosition, bumps
 * the visit counter shared with DisplayCoordinates, and loads a banner plus, after a short delay,
 * an interstitial. Back (toolbar or system) compares the current "date_pos" with lastPosition and
 * either exits at once or asks whether to save or discard. save and discard both end in
 * checkForADS, which finishes the activity directly or shows the loaded interstitial, whose
 * dismiss or failure callback then finishes it.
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
import com.pribelor.geotagphotolocation.camera.adapter.DateAdapter;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class DateFormateActivity extends AppCompatActivity {

    /**
     * lastPosition is the "date_pos" value at entry, kept so discard can restore it; newPosition
     * is reread from preferences each time it is needed.
     */
    int lastPosition, newPosition;

    DateAdapter mDateAdapter;

    RecyclerView mRecyclerview;
    String[] date_entries;

    SP mSP;


    RelativeLayout rel_back, rel_done;
    TextView tv_tite;
    public AdsView adsView;
    RelativeLayout Reli_addview;
    Handler handler;
    /**
     * This visit's counter value, 1 to 3; only 3 lets checkForADS try to show the interstitial.
     */
    int ADDCNT_FINAl = 0;

    /**
     * Stays null until a load succeeds and becomes null again once the ad is shown or fails, so
     * checkForADS then simply finishes.
     */
    public InterstitialAd interStitialAds = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_formate);

        init();
        AdsLoad();

        tv_tite.setText(getResources().getString(R.string.Date_Format));

        // The "ADDCNNT" key is also used by DisplayCoordinates, so visits to both screens count
        // together: stored 0 gives 1 and stores 1, stored 1 gives 2 and stores 2, stored 2 gives 3
        // and resets the store to 0.
        int ADDCNNT = mSP.getInteger(DateFormateActivity.this, "ADDCNNT", 0);

        ADDCNT_FINAl = ADDCNNT + 1;

        if (ADDCNT_FINAl == 3) {
            mSP.setInteger(DateFormateActivity.this, "ADDCNNT", 0);
        } else {

            mSP.setInteger(DateFormateActivity.this, "ADDCNNT", ADDCNT_FINAl);
        }

        // The interstitial load starts 200 ms after creation; if the user leaves before it
        // arrives, interStitialAds is still null and the screen closes without an ad.
        handler = new Handler();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                public void run() {


                    InterstitialADSS();


                }
            }, 200);
        }


        // Default 1 matches the fallback position that save and discard use for out-of-range
        // values.
        lastPosition = mSP.getInteger(DateFormateActivity.this, "date_pos", 1);

        date_entries = getResources().getStringArray(R.array.ddate_entries);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(DateFormateActivity.this, RecyclerView.VERTICAL, false));

        mDateAdapter = new DateAdapter(date_entries,DateFormateActivity.this, new onRecyclerClickListener() {
            @Override
            public void setOnItemClickListener(int position, View v) {


            }
        });
        mRecyclerview.setAdapter(mDateAdapter);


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
    private void AdsLoad() {
        if (HelperClass.check_internet(this)) {
            adsView.loadBanner(this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));
        }
    }

    /**
     * Also reached from the toolbar back button, so both paths share the unsaved-change check.
     */
    @Override
    public void onBackPressed() {

        newPosition = mSP.getInteger(DateFormateActivity.this, "date_pos", 1);


        // Equal positions mean nothing changed, so no prompt is needed before leaving.
        if (newPosition == lastPosition) {

            checkForADS();

        }   else {
            alertDialog();
        }

    }

    private void alertDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DateFormateActivity.this);

        alertDialogBuilder.setMessage(getResources().getString(R.string.ALERTDIALOGMSG));

        // Not cancelable, so the dialog can only end through Save or Discard, each of which leads
        // to checkForADS.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.SAVE), new DialogInterface.OnClickListener() {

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

        AlertDialog alertDialog = alertDialogBuilder.create();


        alertDialog.show();


    }

    /**
     * Writes the entry position back to "date_pos" and regenerates "dd_mm_yyyy" from it, undoing
     * any change made while the screen was open.
     */
    private void discard() {

        mSP.setInteger(DateFormateActivity.this, "date_pos", lastPosition);


        if (lastPosition ==0) {
            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "dd-MM-yyyy");
        }
        else if (lastPosition ==1) {
            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "MM-dd-yyyy");
        }
        else if (lastPosition ==2) {
            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "yyyy-MM-dd");
        }else {
            mSP.setInteger(DateFormateActivity.this, "date_pos", 1);
            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "MM-dd-yyyy");


        }

        checkForADS();

    }

    /**
     * Finishes directly unless all of these hold: counter at 3, internet available, an
     * interstitial loaded, and the purchase flag false; in that case it shows the ad instead.
     */
    private void checkForADS() {
        if (ADDCNT_FINAl == 3) {
            if (HelperClass.check_internet(DateFormateActivity.this)) {

                if (interStitialAds != null) {

                    if (interStitialAds != null) {

                        boolean purches = mSP.getBoolean(DateFormateActivity.this, HelperClass.IS_PURCHESH_OR_NOT, false);

                        if (purches) {

                            finish();

                        } else if (!purches) {
                            // finish is not called here; the full-screen callbacks set in
                            // InterstitialADSS close the activity after the ad is dismissed or
                            // fails to show.
                            interStitialAds.show(DateFormateActivity.this);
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
            // Skips loading if the activity is already closing by the time the delayed runnable
            // fires.
            if (!isFinishing()) {


                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(DateFormateActivity.this, getResources().getString(R.string.EVERY_3CLICK_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        interStitialAds = interstitialAd;
                        setFullScreenContentCallback();
                    }

                    // Links the ad's lifecycle to the screen: dismissal or show failure finishes
                    // the activity.
                    private void setFullScreenContentCallback() {
                        interStitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");

                                finish();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                interStitialAds = null;
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so a later checkForADS call
                                // cannot show the same ad again.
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



    /**
     * Turns the current "date_pos" into its pattern: 0 gives "dd-MM-yyyy", 1 gives "MM-dd-yyyy", 2
     * gives "yyyy-MM-dd".
     */
    private void save() {




        newPosition = mSP.getInteger(DateFormateActivity.this, "date_pos", 1);


        if (newPosition ==0) {

            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "dd-MM-yyyy");
        }

        else if (newPosition ==1) {

            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "MM-dd-yyyy");

        }
        else if (newPosition ==2) {
            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "yyyy-MM-dd");
        }else {
            mSP.setInteger(DateFormateActivity.this, "date_pos", 1);
            mSP.setString(DateFormateActivity.this, "dd_mm_yyyy", "MM-dd-yyyy");

        }
        checkForADS();


    }

    /**
     * Must run before AdsLoad and the rest of onCreate, which use adsView, mSP and the views found
     * here.
     */
    private void init() {
        adsView = new AdsView();
        rel_back = findViewById(R.id.toolbar_back);
        rel_done = findViewById(R.id.toolbar_done);
        Reli_addview = findViewById(R.id.Reli_addview);
        mSP = new SP(this);
        tv_tite = findViewById(R.id.tv_toolbar_title);
        mRecyclerview = findViewById(R.id.r1_dateFormat);

    }
}
