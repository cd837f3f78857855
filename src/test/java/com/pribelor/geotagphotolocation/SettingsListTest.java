/*
 * Exercises the camera screen's settings list by row position. Each test opens CameraActivity,
 * taps a row through openRow, and follows what that row starts or shows: another screen, an
 * AlertDialog or a chooser intent. The rows used are template (0), compass (2), unit (3), note
 * (7), logo (8), send an error (9), rate (10), share (11) and more apps (12). Chosen values are
 * read back from SP, from a row's subtitle or from the stamp overlay.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.Activity.InterStitialAds;
import com.pribelor.geotagphotolocation.Activity.Send_An_Error;
import com.pribelor.geotagphotolocation.Activity.TemplateActivity;
import com.pribelor.geotagphotolocation.Activity.UnitActivity;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The camera screen's settings list, its quick settings and its extras, each reached as a user
 * reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);

    @Before
    public void userGavePermissions() {
        // Grants the permissions before every test so the camera screen opens with them.
        Device.grantPermissions();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the settings list; rows tapped in quick succession count once, so time moves on. */
    private static void openRow(Activity camera, int row) {
        camera.findViewById(R.id.tv_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(camera.findViewById(R.id.r1_settings), row, R.id.linear);
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static RecyclerView dialogList() {
        // The cast assumes the latest AlertDialog's view is a RecyclerView; it throws for a dialog
        // with any other root.
        return (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void rowsOpenTheirScreensAndShowWhatWasPicked() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        RecyclerView list = camera.findViewById(R.id.r1_settings);
        // Before anything is picked, row 0's subtitle reads "T1".
        assertEquals("T1", text(Screens.row(list, 0), R.id.setting_sub_tv));
        openRow(camera, 0);
        assertEquals(TemplateActivity.class.getName(), started(camera));

        openRow(camera, 3);
        // Screens.follow builds the activity the camera screen just started, using the same
        // intent.
        Activity unit = Screens.follow(camera);
        assertTrue(unit instanceof UnitActivity);
        Screens.tap(unit.findViewById(R.id.r1_Unit), 1, R.id.coordi_radio_liner);
        unit.findViewById(R.id.toolbar_done).performClick();
        // The pause and resume come before the checks, and after them row 3 and the altitude on
        // the stamp both show feet.
        controller.pause().resume();
        assertEquals("Imperial - feet", text(Screens.row(list, 3), R.id.setting_sub_tv));
        assertTrue(text(camera.findViewById(R.id.stamp_container), R.id.altitude_tv).endsWith("feet"));
    }

    @Test
    public void compassDialogAndTheQuickSettingsPopup() {
        CameraActivity camera = Screens.open(CameraActivity.class);
        openRow(camera, 2);
        // Row 1 of the compass dialog is Magnetic North. The choice is in "true_north" before the
        // dialog is dismissed.
        Screens.tap(dialogList(), 1, R.id.coordi_radio_liner);
        assertEquals("Magnetic North", sp.getString(app, "true_north", ""));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Magnetic North", text(Screens.row(camera.findViewById(R.id.r1_settings), 2), R.id.setting_sub_tv));

        // Tapping the stamp opens the quick-settings popup. Its row 1 mirrors the compass choice
        // and its row 2 starts the unit screen.
        camera.findViewById(R.id.stamp_container).performClick();
        RecyclerView popup = dialogList();
        assertEquals("Magnetic North", text(Screens.row(popup, 1), R.id.setting_sub_tv));
        Screens.tap(popup, 2, R.id.linear);
        assertEquals(UnitActivity.class.getName(), started(camera));
    }

    @Test
    public void notesAreRefusedWhenEmptyOrSavedAndPickedOntoTheStamp() {
        CameraActivity camera = Screens.open(CameraActivity.class);
        openRow(camera, 7);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText note = dialog.findViewById(R.id.ed_note);
        ListView notes = dialog.findViewById(R.id.lv_notes);
        View add = dialog.findViewById(R.id.tv_add_note);

        // Adding an empty note toasts note_empty. Adding the same text twice keeps one entry and
        // toasts note_exists.
        add.performClick();
        assertEquals(app.getString(R.string.note_empty), ShadowToast.getTextOfLatestToast());
        note.setText("Site A");
        add.performClick();
        note.setText("Site A");
        add.performClick();
        assertEquals(app.getString(R.string.note_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, notes.getAdapter().getCount());

        // Picking the note and turning its switch on prints it on the stamp with the prefix "Note
        // : ". A long press then removes it from the list.
        notes.performItemClick(null, 0, 0);
        ((SwitchCompat) dialog.findViewById(R.id.sw_note)).setChecked(true);
        assertEquals("Note : Site A", text(camera.findViewById(R.id.stamp_container), R.id.tv_note));

        notes.getOnItemLongClickListener().onItemLongClick(notes, null, 0, 0);
        assertEquals(0, notes.getAdapter().getCount());
    }

    @Test
    public void logoSwitchAndTheChosenImage() {
        CameraActivity camera = Screens.open(CameraActivity.class);
        openRow(camera, 8);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SwitchCompat) dialog.findViewById(R.id.sw_logo)).setChecked(true);
        // Turning the logo switch on makes the stamp's logo view visible at once.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.stamp_container).findViewById(R.id.img_Logo).getVisibility());

        dialog.findViewById(R.id.tv_pick_logo).performClick();
        // The logo is chosen through ACTION_GET_CONTENT as a request for a result. The returned
        // URI string is stored under "LOGOADDDDlogo".
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/logo.png")));
        assertEquals("file:///sdcard/logo.png", sp.getString(app, "LOGOADDDDlogo", ""));
    }

    @Test
    public void sendAnErrorNeedsTwelveCharactersThenMailsTheSettings() {
        // The address is seeded so the mailed body can be checked for it.
        sp.setString(app, "address", "Rajpath, New Delhi");
        CameraActivity camera = Screens.open(CameraActivity.class);
        openRow(camera, 9);
        Activity error = Screens.follow(camera);
        assertTrue(error instanceof Send_An_Error);
        ((EditText) error.findViewById(R.id.ed_errormsg)).setText("too short  ");
        // "too short  " is eleven characters, trailing spaces included. Done refuses it and starts
        // nothing.
        error.findViewById(R.id.toolbar_done).performClick();
        assertNull(shadowOf(error).getNextStartedActivity());

        ((EditText) error.findViewById(R.id.ed_errormsg)).setText("The stamp shows no address");
        error.findViewById(R.id.toolbar_done).performClick();
        // A valid message starts a chooser that wraps the mail intent. Its body carries the
        // message, the default metric unit and the seeded address.
        Intent chooser = shadowOf(error).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("The stamp shows no address"));
        assertTrue(body.contains("Unit :Metric - meters"));
        assertTrue(body.contains("Address Line 1 :Rajpath, New Delhi"));
    }

    @Test
    public void rateNeedsAStarAndFiveStarsOfferTheStore() {
        CameraActivity camera = Screens.open(CameraActivity.class);
        openRow(camera, 10);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // Yes with no star chosen keeps the dialog open and alertCheck at 0. After five stars, Yes
        // closes it, sets alertCheck to 1 and shows a second dialog with a store button.
        rate.findViewById(R.id.tv_yes).performClick();
        assertTrue(rate.isShowing());
        assertEquals(0, sp.getInteger(app, "alertCheck", 0));

        rate.findViewById(R.id.img_star5).performClick();
        rate.findViewById(R.id.tv_yes).performClick();
        assertFalse(rate.isShowing());
        assertEquals(1, sp.getInteger(app, "alertCheck", 0));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_yesPlaystore));
    }

    @Test
    public void shareAndMoreApps() {
        CameraActivity camera = Screens.open(CameraActivity.class);
        openRow(camera, 11);
        // Row 11 starts a chooser whose wrapped intent carries the share_describe text.
        Intent share = shadowOf(camera).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_describe), share.getStringExtra(Intent.EXTRA_TEXT));

        openRow(camera, 12);
        // From here the local app names the first row of the more-apps dialog; it hides the
        // context field of the same name.
        View app = Screens.row(dialogList(), 0);
        assertEquals("Geotag Photo Location", text(app, R.id.text_view_app_name));
    }

    @Test
    public void launchCountersOpenRateAndShareAtTheirThresholds() {
        // One below their thresholds (4 and 9), the counters open nothing. At 5 and 10 the camera
        // screen shows the star dialog and starts a share chooser.
        sp.setInteger(app, "launchcnt", 4);
        sp.setInteger(app, "shareecnt", 9);
        CameraActivity camera = Screens.open(CameraActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(camera).getNextStartedActivity());

        sp.setInteger(app, "launchcnt", 5);
        sp.setInteger(app, "shareecnt", 10);
        camera = Screens.open(CameraActivity.class);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.img_star1));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(camera).getNextStartedActivity().getAction());

        // reset clears the dialogs already recorded, so the null check sees only this launch. An
        // alertCheck of 1 keeps the rate dialog from showing.
        ShadowAlertDialog.reset();
        sp.setInteger(app, "alertCheck", 1);
        Screens.open(CameraActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backOpensTheExitScreen() {
        CameraActivity camera = Screens.open(CameraActivity.class);
        // Back starts the InterStitialAds exit screen and finishes the camera screen.
        camera.onBackPressed();
        assertEquals(InterStitialAds.class.getName(), started(camera));
        assertTrue(camera.isFinishing());
    }
}
