/*
 * Shows a short exit screen and then terminates the whole app, either 3000 ms after creation or as
 * soon as the screen is paused, whichever comes first. Before that it applies the saved language
 * and may start NotificationService, setting "FORTEXTNOTI" to false or true depending on the
 * purchase flag.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

import java.util.Locale;

public class InterStitialAds extends AppCompatActivity {
    Handler handler;
    SP mSP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the layout set afterwards uses the saved language; it is
        // applied again after the timer is scheduled.
        loadlocate(InterStitialAds.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_stitial_ads);

        handler = new Handler();
        mSP = new SP(InterStitialAds.this);
        // Closes every activity in the task and exits the process 3000 ms after creation.
        handler.postDelayed(new Runnable() {
            public void run() {


                System.gc();
                finishAffinity();
                System.exit(0);

            }
        }, 3000);

        loadlocate(InterStitialAds.this);

        boolean purches2 = mSP.getBoolean(InterStitialAds.this, HelperClass.IS_PURCHESH_OR_NOT, false);


        int STAMPclickEDD = mSP.getInteger(InterStitialAds.this, "STAMPclickEDD", 0);


        // Without a purchase the service starts when "LocalNoTtiFFication" is 7 or "STAMPclickEDD"
        // is 100; with a purchase only "STAMPclickEDD" equal to 100 starts it.
        if (!purches2) {

            int LocalNoTtiFFication = mSP.getInteger(InterStitialAds.this, "LocalNoTtiFFication", 1);

            Log.e("Local", "Local" + LocalNoTtiFFication);

            if (LocalNoTtiFFication == 7 || STAMPclickEDD == 100) {


                mSP.setBoolean(InterStitialAds.this, "FORTEXTNOTI", false);
                startService(new Intent(InterStitialAds.this, NotificationService.class));


            }

        } else if (purches2) {

            if (STAMPclickEDD == 100) {

                mSP.setBoolean(InterStitialAds.this, "FORTEXTNOTI", true);
                startService(new Intent(InterStitialAds.this, NotificationService.class));

            }

        }



    }

    /**
     * Leaving this screen by any route also exits the process at once, before the 3000 ms timer.
     */
    @Override
    protected void onPause() {
        super.onPause();

        System.gc();
        finishAffinity();
        System.exit(0);
    }

    private void loadlocate(Context context) {

        String language = HelperClass.loadLocate(InterStitialAds.this);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        // Builds a fresh Configuration holding only the locale and applies it to the context's
        // resources.
        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
