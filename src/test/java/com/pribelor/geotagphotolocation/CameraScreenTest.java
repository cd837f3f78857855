/*
 * Checks the camera screen end to end under Robolectric. The Device helpers supply permissions,
 * cameras, a place, a preview surface and JPEG bytes, and Screens taps list rows. Each test writes
 * settings into SP, opens CameraActivity, then checks views, saved values, the camera view or
 * files. Three tests go through Device.openCameraScreen, which waits until the camera is open. The
 * permission, GPS and message tests build the activity directly, so they see what happens before
 * or without that.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Grid;
import com.pribelor.geotagphotolocation.Frgment.Layout3Fragment;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = Device.KnownAddress.class)
    public void placeIsKeptAndShowsOnTheChosenTemplate() {
        // The address shadow returns this line for any place, so the expected address does not
        // depend on the coordinates.
        Device.KnownAddress.line = "Rajpath, New Delhi";
        // Template 2 is expected to put Layout3Fragment in the stamp, and coordinate format 3 is
        // degrees, minutes and whole seconds. The imperial label turns metres into feet.
        sp.setInteger(app, "STTAMPPPOSITION", 2);
        sp.setInteger(app, "coordi_pos", 3);
        sp.setString(app, "Matric_metric", "Imperial - feet");
        CameraActivity camera = Device.openCameraScreen();

        Device.moveTo(28.613939, 77.209021, 100);
        assertEquals("28.613939", sp.getString(app, "latitude", ""));
        // The altitude is kept as a double's text, so 100 becomes "100.0" under "altitudee".
        assertEquals("100.0", sp.getString(app, "altitudee", ""));
        assertEquals("Rajpath, New Delhi", camera.getAddress());

        View stamp = camera.findViewById(R.id.stamp_container);
        assertTrue(camera.getSupportFragmentManager().findFragmentById(R.id.stamp_container) instanceof Layout3Fragment);
        assertEquals("28° 36' 50\" N", text(stamp, R.id.latitude_tv));
        assertEquals("77° 12' 32\" E", text(stamp, R.id.longitude_tv));
        // 100 m divided by 0.3048 m per foot is 328.0839, shown with two decimals.
        assertEquals("Altitude 328.08 feet", text(stamp, R.id.altitude_tv));
        assertEquals("Rajpath, New Delhi", text(stamp, R.id.address_tv));
    }

    @Test
    @Config(shadows = Device.JpegCamera.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shutterWaitsForTheTimerThenSavesAStampedJpeg() throws Exception {
        // Sets a three-second timer. Nothing may be saved after 2900 ms, and the photo must appear
        // once a further 200 ms have passed.
        sp.setInteger(app, "capture_timer", 3);
        CameraActivity camera = Device.openCameraScreen();
        Device.moveTo(28.613939, 77.209021, 216);
        Device.JpegCamera.jpeg = Device.jpeg(480, 640, 0x00FF00);
        Device.givePreviewSurface(camera.findViewById(R.id.camera));
        File folder = new File(HelperClass.PATH_MAIN);
        // Keeps the test from writing to a DCIM folder at the root of the machine running it.
        assertFalse(folder.getPath().startsWith("/DCIM"));

        camera.findViewById(R.id.tv_capture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(folder.exists() && folder.list().length > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The camera works on its own thread, so this polls in real time until exactly one file is
        // there.
        Device.waitFor(() -> folder.exists() && folder.list().length == 1);

        File photo = folder.listFiles()[0];
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // FF D8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{bytes[0], bytes[1]});
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // The saved picture keeps the 480 by 640 size of the JPEG the shadow camera delivered.
        assertEquals(480, saved.getWidth());
        assertEquals(640, saved.getHeight());
        int top = saved.getPixel(240, 10);
        int bottom = saved.getPixel(240, 630);
        assertTrue(Color.green(top) > 200);
        // The source was pure green, so the top row stays near 255. The bottom row lies under the
        // stamp and must lose more than 60.
        assertTrue("the stamp darkens the foot of the photo", Color.green(bottom) < Color.green(top) - 60);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
        // One shot leaves 1 under STAMPclickEDD, which is read with a default of 0.
        assertEquals(1, sp.getInteger(app, "STAMPclickEDD", 0));
    }

    @Test
    public void optionRowsChangeTheCameraAndAreKept() {
        CameraActivity camera = Device.openCameraScreen();
        CameraView cameraView = camera.findViewById(R.id.camera);
        camera.findViewById(R.id.tv_options).performClick();
        RecyclerView rows = camera.findViewById(R.id.r1_options);
        RecyclerView list = camera.findViewById(R.id.r1_option_list);

        // Row 0 opens a three-entry list. Picking its first entry saves index 0 under the ratio
        // key of camera 0.
        Screens.tap(rows, 0, R.id.rel_Main_View);
        assertEquals(3, list.getAdapter().getItemCount());
        Screens.tap(list, 0, R.id.rel_main);
        assertEquals(0, sp.getInteger(app, SP.getRatioPos_Key(0), -1));
        assertEquals("[4:3] 0MP ", text(Screens.row(rows, 0), R.id.tv_value));

        Screens.tap(rows, 1, R.id.rel_Main_View);
        Screens.tap(list, 1, R.id.rel_main);
        assertEquals(1, sp.getInteger(app, "GRID_POS", 0));
        assertEquals(Grid.DRAW_3X3, cameraView.getGrid());
        assertEquals("3 x 3", text(Screens.row(rows, 1), R.id.tv_value));

        Screens.tap(rows, 2, R.id.rel_Main_View);
        Screens.tap(list, 3, R.id.rel_main);
        // The flash key carries the camera id, so the back camera's choice lands under
        // "FLASH_POSSSSS0", as SP_Keys.getFlashPos(0) builds it.
        assertEquals(3, sp.getInteger(app, "FLASH_POSSSSS0", 0));
        assertEquals("TORCH", text(Screens.row(rows, 2), R.id.tv_value));

        Screens.tap(rows, 3, R.id.rel_Main_View);
        Screens.tap(list, 2, R.id.rel_main);
        assertEquals(10, sp.getInteger(app, "capture_timer", 0));
        assertEquals("10 Sec", text(Screens.row(rows, 3), R.id.tv_value));

        // Row 4 opens no list. One tap switches the camera to the front and saves "OFF".
        Screens.tap(rows, 4, R.id.rel_Main_View);
        assertEquals("OFF", sp.getString(app, "POSITIONCAMERAAABK", ""));
        assertEquals(Facing.FRONT, cameraView.getFacing());

        // A screen built afresh reads the saved value and opens on the front camera too.
        CameraView reopened = Device.openCameraScreen().findViewById(R.id.camera);
        assertEquals(Facing.FRONT, reopened.getFacing());
    }

    @Test
    public void withoutLocationPermissionItIsAskedFor() {
        // Only the camera permission is granted, so the location permission is still missing when
        // the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertTrue(java.util.Arrays.asList(shadowOf(camera).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void gpsOffAsksToOpenTheSettings() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is off while every permission is given, so the dialog checked below appears during
        // start-up.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Device.grantPermissions();
        Robolectric.buildActivity(CameraActivity.class).setup();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void openedPushMessageIsShownOnce() {
        sp.setBoolean(app, HelperClass.IS_FROM_NOTIFICATION, true);
        sp.setString(app, HelperClass.IS_FROM_NOTIFICATION_type, "offer");
        sp.setString(app, HelperClass.IS_FROM_NOTIFICATION_MESSAGE, "New templates");
        Robolectric.buildActivity(CameraActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New templates", shadowOf(dialog).getMessage().toString());
        // Read with a default of true, so this passes only if the screen wrote false.
        assertFalse(sp.getBoolean(app, HelperClass.IS_FROM_NOTIFICATION, true));
        // Clears the recorded dialog so the second open can be checked for showing none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(CameraActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
