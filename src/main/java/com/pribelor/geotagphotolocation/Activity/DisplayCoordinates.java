/*
 * Lets the user pick how coordinates are displayed and stores a label for the chosen position
 * under "dec_deg" in preferences. onCreate records the entry "coordi_pos" in lastposition,
 * increments the visit counter shared with DateFormateActivity under "ADDCNNT", loads a banner
 * and, 200 ms later, requests an interstitial. Back compares the current "coordi_pos" with
 * lastposition, leaving at once when equal and otherwise asking Save or Discard. Both choices
 * rewrite "coordi_pos" and "dec_deg" together and then call checkForADS, which either finishes the
 * screen or shows the interstitial, whose callbacks finish it.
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
import com.pribelor.geotagphotolocation.camera.adapter.Coordi_bottom;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class DisplayCoordinates extends AppCompatActivity {

    /**
     * lastposition is the "coordi_pos" value read once in onCreate; newPosition is reread on back
     * and on save.
     */
    int newPosition,lastposition;

    SP mSP;
    RecyclerView mRecyclerview;
    String[] coordi_entries;
    Coordi_bottom mCoordi_bottom;


    RelativeLayout rel_back,rel_done;
    TextView tv_tite;
    public AdsView adsView;
    RelativeLayout Reli_addview;
    Handler handler;
    /**
     * Counter value for this visit; only when it reaches 3 may checkForADS show an ad.
     */
    int ADDCNT_FINAl = 0;

    /**
     * Null until onAdLoaded stores an ad, and reset to null after showing or failing, which sends
     * checkForADS straight to finish.
     */
    public InterstitialAd interStitialAds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_coordinates);
        init();
        AdsLoad();
        tv_tite.setText(getResources().getString(R.string.Displaying_Coordinates));

        // Read, incremented and written back here: a stored 2 becomes 3, which triggers the ad
        // path this visit and stores 0 for the next.
        int ADDCNNT = mSP.getInteger(DisplayCoordinates.this, "ADDCNNT", 0);

        ADDCNT_FINAl = ADDCNNT + 1;

        if (ADDCNT_FINAl == 3) {
            mSP.setInteger(DisplayCoordinates.this, "ADDCNNT", 0);
        } else {

            mSP.setInteger(DisplayCoordinates.this, "ADDCNNT", ADDCNT_FINAl);
        }

        // Delaying the load by 200 ms means a quick exit may find no ad ready, in which case
        // checkForADS just finishes.
        handler = new Handler();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                public void run() {


                    InterstitialADSS();


                }
            }, 200);
        }

        // Default 0 matches the fallback position used in save and discard.
        lastposition = mSP.getInteger(this, "coordi_pos", 0);
        coordi_entries = getResources().getStringArray(R.array.coordi_entries);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCoordi_bottom = new Coordi_bottom(this, coordi_entries, new onRecyclerClickListener() {
            @Override
            public void setOnItemClickListener(int position, View v) {

            }
        });
        mRecyclerview.setAdapter(mCoordi_bottom);




        rel_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });


        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



    }

    /**
     * Has to run first in onCreate, because AdsLoad and the title, list and button setup use the
     * references it assigns.
     */
    private void init() {
        adsView=new AdsView();
        rel_back=findViewById(R.id.toolbar_back);
        rel_done =findViewById(R.id.toolbar_done);
        Reli_addview=findViewById(R.id.Reli_addview);
        mSP=new SP(this);
        tv_tite=findViewById(R.id.tv_toolbar_title);
        mRecyclerview=findViewById(R.id.r1_display_coordinatets);
    }



    /**
     * The toolbar back button calls this too, so both exits go through the same comparison.
     */
    @Override
    public void onBackPressed() {
        newPosition = mSP.getInteger(this, "coordi_pos", 0);
        // A changed "coordi_pos" triggers the Save/Discard prompt; an unchanged one goes straight
        // to checkForADS.
        if (newPosition == lastposition) {

            checkForADS();

        } else {

            alertdilaog();
        }

    }

    /**
     * The ad is shown only when the counter equals 3, a connection exists, an ad is loaded and the
     * purchase flag is false; every other combination calls finish here.
     */
    private void checkForADS() {
        if (ADDCNT_FINAl == 3) {
            if (HelperClass.check_internet(DisplayCoordinates.this)) {

                if (interStitialAds != null) {

                    boolean purches = mSP.getBoolean(DisplayCoordinates.this, HelperClass.IS_PURCHESH_OR_NOT, false);

                    if (purches) {

                        finish();

                    } else if (!purches) {
                        // The activity stays open here; onAdDismissedFullScreenContent or
                        // onAdFailedToShowFullScreenContent later calls finish.
                        interStitialAds.show(DisplayCoordinates.this);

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
            // The delayed runnable may fire after the screen has begun closing, so no load is
            // started then.
            if (!isFinishing()) {


                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(DisplayCoordinates.this, getResources().getString(R.string.EVERY_3CLICK_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        interStitialAds = interstitialAd;
                        setFullScreenContentCallback();
                    }

                    // Ties closing the screen to the ad: dismissal and show failure both call
                    // finish.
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
                                // Cleared on display so the same ad object is not shown again by a
                                // repeat call to checkForADS.
                                interStitialAds = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so leaving proceeds without an ad.
                        interStitialAds = null;

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    /**
     * Cannot be cancelled, so the user must choose Save or Discard, and either choice leaves the
     * screen through checkForADS.
     */
    private void alertdilaog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DisplayCoordinates.this);

        alertDialogBuilder.setMessage(getResources().getString(R.string.ALERTDIALOGMSG));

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
     * Maps "coordi_pos" to its "dec_deg" label: for example 3 stores "Deg Mins Secs" and 5 stores
     * "UTM".
     */
    private void save() {


        newPosition = mSP.getInteger(DisplayCoordinates.this, "coordi_pos", 0);
        if (newPosition == 0) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Degs");
        } else if (newPosition == 1) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Degs Micro");

        } else if (newPosition == 2) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Mins");
        } else if (newPosition == 3) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Deg Mins Secs");
        } else if (newPosition == 4) {
            mSP.setString(this, "dec_deg", "Dec Mins Secs");
        } else if (newPosition == 5) {
            mSP.setString(DisplayCoordinates. this, "dec_deg", "UTM");
        } else if (newPosition == 6) {

            mSP.setString(DisplayCoordinates.this, "dec_deg", "MGRS, USNG");
        } else {


            mSP.setInteger(DisplayCoordinates.this, "coordi_pos", 0);
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Degs");


        }

        checkForADS();


    }

    /**
     * Restores "coordi_pos" to the entry value and rebuilds "dec_deg" with the same mapping as
     * save, dropping any change made on this screen.
     */
    private void discard() {


        mSP.setInteger(DisplayCoordinates.this, "coordi_pos", lastposition);

        if (lastposition == 0) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Degs");
        } else if (lastposition == 1) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Degs Micro");

        } else if (lastposition == 2) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Mins");
        } else if (lastposition == 3) {
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Deg Mins Secs");
        } else if (lastposition == 4) {
            mSP.setString(this, "dec_deg", "Dec Mins Secs");
        } else if (lastposition == 5) {
            mSP.setString(DisplayCoordinates. this, "dec_deg", "UTM");
        } else if (lastposition == 6) {

            mSP.setString(DisplayCoordinates.this, "dec_deg", "MGRS, USNG");

        } else {

            mSP.setInteger(DisplayCoordinates.this, "coordi_pos", 0);
            mSP.setString(DisplayCoordinates.this, "dec_deg", "Dec Degs");


        }


        checkForADS();

    }
    /**
     * The banner is requested only when HelperClass reports a connection.
     */
    private void AdsLoad() {
        if (HelperClass.check_internet(this)) {
            adsView.loadBanner(this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));
        }
    }
}
