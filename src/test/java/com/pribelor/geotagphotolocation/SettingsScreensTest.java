/*
 * Each test opens a picker through Screens, taps a row with pick, and leaves either by Done in the
 * toolbar or through the back dialog. It then reads SP to see which value was kept. The dialog's
 * positive and negative buttons are the Save and Discard answers. The last test runs five screens
 * in a loop, each with its interstitial unable to show.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.Activity.DateFormateActivity;
import com.pribelor.geotagphotolocation.Activity.DisplayCoordinates;
import com.pribelor.geotagphotolocation.Activity.SelectLanguageActivity;
import com.pribelor.geotagphotolocation.Activity.TimeFormatActivity;
import com.pribelor.geotagphotolocation.Activity.UnitActivity;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The pickers store their row on tap; Save keeps it, back after a change asks Save or Discard.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);

    private static void pick(Activity screen, int listId, int row) {
        // Each picker's row is tapped on R.id.coordi_radio_liner, the view the tests treat as the
        // row's target.
        Screens.tap(screen.findViewById(listId), row, R.id.coordi_radio_liner);
    }

    private static void answerBackDialog(Activity screen, int button) {
        screen.onBackPressed();
        // The dialog is cast to the AppCompat AlertDialog so that getButton can reach the Save and
        // Discard buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitPickedAndSavedFromTheBackDialog() {
        UnitActivity screen = Screens.open(UnitActivity.class);
        pick(screen, R.id.r1_Unit, 1);
        // Row 1 is written to unit_pos at the moment of the tap, before any save.
        assertEquals(1, sp.getInteger(app, "unit_pos", 0));
        answerBackDialog(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Imperial - feet", sp.getString(app, "Matric_metric", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dateChangeDiscardedFromTheBackDialog() {
        DateFormateActivity screen = Screens.open(DateFormateActivity.class);
        pick(screen, R.id.r1_dateFormat, 2);
        // The tap has already written "yyyy-MM-dd". Discard puts back position 1 and "MM-dd-yyyy".
        assertEquals("yyyy-MM-dd", sp.getString(app, "dd_mm_yyyy", ""));
        answerBackDialog(screen, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, sp.getInteger(app, "date_pos", -1));
        assertEquals("MM-dd-yyyy", sp.getString(app, "dd_mm_yyyy", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timePickedAndSavedFromTheToolbar() {
        TimeFormatActivity screen = Screens.open(TimeFormatActivity.class);
        RecyclerView list = screen.findViewById(R.id.r1_TimeFormate);
        // Row 1 is checked on open, so picking row 0 is a change. Done then stores time_pos 0 and
        // the 24-hour "HH:mm:ss".
        assertEquals(android.view.View.VISIBLE, Screens.row(list, 1).findViewById(R.id.img_check).getVisibility());
        pick(screen, R.id.r1_TimeFormate, 0);
        screen.findViewById(R.id.toolbar_done).performClick();
        assertEquals(0, sp.getInteger(app, "time_pos", -1));
        assertEquals("HH:mm:ss", sp.getString(app, "hh:mm:ss", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageSavedOpensTheCameraScreenAndUnchangedBackJustCloses() {
        SelectLanguageActivity screen = Screens.open(SelectLanguageActivity.class);
        // With nothing changed, back closes the screen without a dialog and starts nothing.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen = Screens.open(SelectLanguageActivity.class);
        // Row 6 is Russian. Saving from the back dialog switches the locale to "ru" and starts the
        // camera screen.
        pick(screen, R.id.r1_SelectLanguage, 6);
        answerBackDialog(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Russian", sp.getString(app, "SELECTLANGUAGE", ""));
        assertEquals("ru", screen.getResources().getConfiguration().locale.getLanguage());
        assertEquals(CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = Device.UnshowableAd.class, instrumentedPackages = "com.google.android.gms.ads.interstitial")
    public void eachScreenStillClosesWhenItsInterstitialFailsToShow() {
        for (Class<? extends Activity> type : List.of(UnitActivity.class, DateFormateActivity.class,
                TimeFormatActivity.class, SelectLanguageActivity.class, DisplayCoordinates.class)) {
            // ADDCNNT is set to 2 on each pass, so every screen starts from the same value
            // whatever the previous screen left.
            sp.setInteger(app, "ADDCNNT", 2);
            Activity screen = Screens.open(type);
            // 200 ms of clock lets work posted when the screen opened run before back is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            screen.onBackPressed();
            // The screen's simple name is the failure message, so it tells which of the five
            // screens did not finish.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }
}
