/*
 * Lets the user pick the app language from a list, then either apply it or restore the earlier
 * choice when leaving. onCreate saves the stored position as lastposition, shows the list and a
 * banner, and advances a three-step visit counter. It also starts loading an interstitial 200 ms
 * later. The done button and the dialog's SAVE both go through save, which maps the stored
 * position to a language name, applies the locale and opens CameraActivity. Back with a changed
 * position asks whether to save or discard. Every exit path ends in checkForADS, which finishes at
 * once or, on every third visit, shows the loaded interstitial and finishes when that ad closes or
 * fails.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.adapter.LanguageAdapter;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

import java.util.Locale;

public class SelectLanguageActivity extends AppCompatActivity {
    RecyclerView mRecyclerview;
    String[] language_entries;
    SP mSP;
    LanguageAdapter mLanguageAdapter;
    RelativeLayout Reli_addview, rel_back, rel_done;
    TextView tv_tite;
    public AdsView adsView;
    /**
     * Visit number in the cycle 1, 2, 3 computed in onCreate; only the value 3 lets checkForADS
     * show an interstitial.
     */
    int ADDCNT_FINAl = 0;
    /**
     * Set only by a successful load in InterstitialADSS, and cleared again when the ad shows,
     * fails to show or fails to load; checkForADS treats null as no ad and finishes directly.
     */
    public InterstitialAd interStitialAds = null;
    Handler handler;
    /**
     * lastposition is the language position stored when the screen opened; newPosition is re-read
     * at save or back time so the two can be compared.
     */
    int newPosition;
    int lastposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        init();
        AdsLoad();
        tv_tite.setText(getResources().getString(R.string.selectLanguage));
        // Reads the stored counter and advances it, storing 0 instead once it reaches 3. Example:
        // stored 2 gives ADDCNT_FINAl 3 and stores 0, so the next visit gives 1; stored 0 or 1
        // gives 1 or 2 and stores that.
        ADDCNT_FINAl = mSP.getInteger(this, "ADDCNNT", 0) + 1;
        if (ADDCNT_FINAl == 3) {
            mSP.setInteger(this, "ADDCNNT", 0);
        } else {
            mSP.setInteger(this, "ADDCNNT", ADDCNT_FINAl);
        }
        handler = new Handler();
        if (handler != null) {
            // Starts the interstitial load 200 ms after onCreate; the load runs whatever the
            // counter is, so an ad may already be ready when checkForADS needs it on a third
            // visit.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialADSS();
                }
            }, 200);
        }
        // Position at entry, used by onBackPressed to detect a change and by discard to restore
        // it.
        lastposition = mSP.getInteger(this, "SELECTPOSITIONLANGUAGE", 0);
        language_entries = getResources().getStringArray(R.array.Sel_Language_entries);
        RecyclerView.LayoutManager mLayoutmanager = new LinearLayoutManager(SelectLanguageActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLayoutmanager);
        mLanguageAdapter = new LanguageAdapter(language_entries, SelectLanguageActivity.this, new onRecyclerClickListener() {
            @Override
            public void setOnItemClickListener(int position, View view) {

            }
        });
        mRecyclerview.setAdapter(mLanguageAdapter);
        rel_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void save() {
        // The position is read through mSP under SELECTPOSITIONLANGUAGE, so whatever was last
        // written there decides the language. Positions 0 to 8 map in order to English, Thai,
        // Vietnamese, Indonesian, Spanish, Portuguese, Russian, French and korean; discard uses
        // the same table, so the two must change together.
        newPosition = mSP.getInteger(this, "SELECTPOSITIONLANGUAGE", 0);
        if (newPosition == 0) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "English");
            loadlocate(SelectLanguageActivity.this);

        } else if (newPosition == 1) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Thai");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 2) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Vietnamese");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 3) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Indonesian");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 4) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Spanish");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 5) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Portuguese");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 6) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Russian");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 7) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "French");
            loadlocate(SelectLanguageActivity.this);
        } else if (newPosition == 8) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "korean");
            loadlocate(SelectLanguageActivity.this);
        } else {
            // A position outside 0..8 resets the stored position to 0 as well as the name to
            // English, so position and name stay consistent.
            mSP.setInteger(this, "SELECTPOSITIONLANGUAGE", 0);
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "English");
            loadlocate(SelectLanguageActivity.this);
        }
        // Runs after loadlocate has started CameraActivity, so finishing this screen here, at once
        // or after the ad, leaves that new camera screen in place.
        checkForADS();
    }

    private void loadlocate(Context context) {
        // Builds a Locale from the string HelperClass.loadLocate returns and sets it on the passed
        // context's resource configuration. It then starts CameraActivity so screens created
        // afterwards pick up the new strings.
        String language = HelperClass.loadLocate(SelectLanguageActivity.this);
        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        context.startActivity(new Intent(context, CameraActivity.class));
    }

    private void init() {
        // Must run before anything else in onCreate touches the views or mSP, since later steps
        // dereference these fields.
        adsView = new AdsView();
        mRecyclerview = findViewById(R.id.r1_SelectLanguage);
        rel_back = findViewById(R.id.toolbar_back);
        rel_done = findViewById(R.id.toolbar_done);
        Reli_addview = findViewById(R.id.Reli_addview);
        mSP = new SP(this);
        tv_tite = findViewById(R.id.tv_toolbar_title);
    }

    private void AdsLoad() {
        // The banner is requested only when HelperClass.check_internet reports a connection;
        // otherwise Reli_addview is left as laid out.
        if (HelperClass.check_internet(SelectLanguageActivity.this)) {
            adsView.loadBanner(SelectLanguageActivity.this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));

        }
    }

    @Override
    public void onBackPressed() {
        newPosition = mSP.getInteger(this, "SELECTPOSITIONLANGUAGE", 0);
        if (newPosition == lastposition) {
            checkForADS();
        } else {
            alertdilaog();
        }

    }

    private void alertdilaog() {
        // Not cancelable, so the user must choose SAVE, which applies the new position, or
        // DISCARD, which restores lastposition; both end in checkForADS.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ALERTDIALOGMSG));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.SAVE),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save();
                    }
                }).setNegativeButton(getResources().getString(R.string.DISCARD),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        discard();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    private void discard() {
        // Rewrites the entry position and its matching name using the same table as save, but does
        // not call loadlocate, so neither a locale change nor a CameraActivity start happens.
        mSP.setInteger(this, "SELECTPOSITIONLANGUAGE", lastposition);
        if (lastposition == 0) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "English");
        } else if (lastposition == 1) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Thai");
        } else if (lastposition == 2) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Vietnamese");
        } else if (lastposition == 3) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Indonesian");
        } else if (lastposition == 4) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Spanish");
        } else if (lastposition == 5) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Portuguese");
        } else if (lastposition == 6) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "Russian");
        } else if (lastposition == 7) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "French");
        } else if (lastposition == 8) {
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "korean");
        } else {
            // An out-of-range lastposition falls back to position 0 and English, as in save.
            mSP.setInteger(this, "SELECTPOSITIONLANGUAGE", 0);
            mSP.setString(SelectLanguageActivity.this, "SELECTLANGUAGE", "English");
        }
        checkForADS();
    }

    private void checkForADS() {
        // Shows the interstitial only when all of these hold: this is the third visit,
        // check_internet is true, an ad has loaded and the IS_PURCHESH_OR_NOT flag read through
        // mSP is false. Finishing is then left to the ad callbacks; every other combination
        // finishes now.
        if (ADDCNT_FINAl == 3) {
            if (HelperClass.check_internet(SelectLanguageActivity.this)) {
                if (interStitialAds != null) {
                    boolean isfrom_=mSP.getBoolean(this,HelperClass.IS_PURCHESH_OR_NOT,false);
                    if (isfrom_){
                        finish();
                    }else {
                        if (!isfrom_) {
                            interStitialAds.show(this);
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
        // Any exception from building or starting the load is printed and swallowed, leaving
        // interStitialAds null.
        try {
            // Skips the request if the activity is already finishing, for example when the user
            // leaves within the 200 ms delay.
            if (!isFinishing()) {
                AdRequest adSize = new AdRequest.Builder().build();
                InterstitialAd.load(this,
                        getResources().getString(R.string.EVERY_3CLICK_ID), adSize, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interStitialAds = interstitialAd;
                                setFullScreenContentCallback();
                            }

                            private void setFullScreenContentCallback() {
                                // Dismiss and show failure both finish the activity, because
                                // checkForADS skipped its own finish when it showed the ad.
                                // Clearing the field once the ad shows makes a later checkForADS
                                // call finish directly rather than reuse the spent ad.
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
                                        interStitialAds = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // With no ad, checkForADS on a third visit finishes without
                                // showing anything.
                                interStitialAds = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
