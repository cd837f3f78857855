/*
 * Drives the launcher flow twice in one test and checks where each run lands. launch sends the
 * launcher Intent through show and lets five seconds of main-looper time pass so the splash
 * screen's timed work runs. follow then builds whatever activity the screen started. Both runs
 * share one application and its saved state, and the second run is expected to skip the language
 * screen.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pribelor.geotagphotolocation.Activity.LanguagePageActivity;
import com.pribelor.geotagphotolocation.Activity.SplashActivity;
import com.pribelor.geotagphotolocation.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start: Robolectric plays Android's part. It creates the manifest's Application,
 * opens the launcher activity and follows each Intent a screen starts, printing every screen it
 * reaches: a first launch, then a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startFromLauncher() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = launch();
        assertEquals(LanguagePageActivity.class, screen.getClass());
        // The save button moves the first run on, and follow then builds the screen it started.
        screen.findViewById(R.id.tv_saveLan).performClick();
        screen = follow(screen);
        assertEquals(CameraActivity.class, screen.getClass());

        System.out.println("-- second launch --");
        screen = launch();
        assertEquals(CameraActivity.class, screen.getClass());
    }

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launcher);
        // The main looper's clock moves only when told, so the splash screen's delayed work runs
        // only once this advances it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return follow(splash);
    }

    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return show(next);
    }

    private static Activity show(Intent intent) {
        try {
            // The class comes from the Intent's component, so each Intent followed here must name
            // its target class.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
