/*
 * Checks where the splash screen sends the user and what it counts on each launch. launch() builds
 * the splash screen, moves the main looper clock five seconds so delayed work runs, and returns
 * the intent the screen started. The tests seed SP counters first and read them back afterwards.
 * Robolectric gives each test fresh preferences, so the first launch in a test is a first run.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pribelor.geotagphotolocation.Activity.LanguagePageActivity;
import com.pribelor.geotagphotolocation.Activity.SplashActivity;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToTheLanguagePageAndLaterRunsToTheCameraScreen() {
        assertEquals(LanguagePageActivity.class.getName(), launch().getComponent().getClassName());
        // The first run sets "LanguagePAgeFirst" to 1, and the second launch then goes straight to
        // the camera screen. After two launches launchcnt is 2.
        assertEquals(1, sp.getInteger(app, "LanguagePAgeFirst", 0));
        assertEquals(CameraActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(2, sp.getInteger(app, "launchcnt", 0));
    }

    @Test
    public void countersWrapAtTheirTops() {
        // Seeded at their tops (5, 10 and 7), the counters wrap to 1 on the next launch instead of
        // reaching 6, 11 and 8.
        sp.setInteger(app, "launchcnt", 5);
        sp.setInteger(app, "shareecnt", 10);
        sp.setInteger(app, "LocalNoTtiFFication", 7);
        launch();
        assertEquals(1, sp.getInteger(app, "launchcnt", 0));
        assertEquals(1, sp.getInteger(app, "shareecnt", 0));
        assertEquals(1, sp.getInteger(app, "LocalNoTtiFFication", 0));
    }

    @Test
    public void offlineRunStillMovesOn() {
        // A null active network makes the device look offline. The splash screen must still start
        // the language page within three seconds.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LanguagePageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = Device.UnshowableAd.class, instrumentedPackages = "com.google.android.gms.ads.interstitial")
    public void interstitialThatFailsToShowStillMovesOn() {
        // With the Device.UnshowableAd shadow installed over the interstitial package, the launch
        // must still reach the language page.
        assertEquals(LanguagePageActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void pauseAndResumeWithinTheSplashMovesOnOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A pause and resume two seconds in must not cause a second hand-off. After ten more
        // seconds exactly one activity has been started, so the next queued intent is null.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(LanguagePageActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
