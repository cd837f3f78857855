/*
 * Shows the selectable languages in a list with a banner ad below, and on Save applies the
 * language returned by HelperClass.loadLocate, opens CameraActivity and closes this screen. The
 * adapter receives the language entries and this activity; the only work in this class is applying
 * the locale and restarting the camera screen.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.adapter.LanguagePageAdapter;

import java.util.Locale;

public class LanguagePageActivity extends AppCompatActivity {
    RecyclerView mRecyclerview;
    String[] lan_entries;
    LanguagePageAdapter languagePageAdapter;
    SP mSP;
    public AdsView adsView;
    RelativeLayout Reli_addview;
    TextView tv_saveLan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_page);
        mRecyclerview = findViewById(R.id.r1_languagePage);
        Reli_addview = findViewById(R.id.Reli_addview);
        tv_saveLan = findViewById(R.id.tv_saveLan);
        adsView = new AdsView();
        mSP = new SP(this);
        AdsLoad();

        mRecyclerview.setLayoutManager(new LinearLayoutManager(LanguagePageActivity.this, RecyclerView.VERTICAL, false));

        lan_entries = getResources().getStringArray(R.array.Sel_Language_entries);
        // The adapter gets the raw entries from the Sel_Language_entries array and this activity
        // as context.
        languagePageAdapter = new LanguagePageAdapter(lan_entries, LanguagePageActivity.this);
        mRecyclerview.setAdapter(languagePageAdapter);


        tv_saveLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadlocate starts CameraActivity before finish is called, so the camera screen
                // opens with the new locale already applied to the resources.
                loadlocate(LanguagePageActivity.this);
                finish();
            }
        });
    }

    /**
     * Requests the banner only when a connection is reported, leaving the container empty
     * otherwise.
     */
    private void AdsLoad() {
        if (HelperClass.check_internet(this)) {
            adsView.loadBanner(this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));
        }
    }

    /**
     * Unlike InterStitialAds, this changes the locale on the resources' current Configuration,
     * keeping its other settings, instead of building a new one.
     */
    private void loadlocate(Context context) {

        String language = HelperClass.loadLocate(LanguagePageActivity.this);
        Locale myLocale = new Locale(language);
        Resources resources = context.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = myLocale;
        resources.updateConfiguration(config, dm);

        // A new CameraActivity is started so that a screen reloads its resources with the updated
        // locale.
        Intent refresh = new Intent(context, CameraActivity.class);

        context.startActivity(refresh);

    }
}
