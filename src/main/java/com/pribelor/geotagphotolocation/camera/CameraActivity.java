/*
 * Runs the camera screen and ties three flows together through SP. GPS fixes store latitude,
 * longitude, altitude and address, and each fix rebuilds the stamp fragment; the settings list,
 * the quick settings dialog and the note and logo dialogs also write SP and then call showStamp.
 * When the camera opens, its picture sizes are sorted and the stored ratio, grid and flash are
 * applied again; the options panel changes them per camera. A shutter tap waits the stored timer,
 * takes a picture, and savePhoto draws the live stamp view onto it before writing the JPEG.
 */
package com.pribelor.geotagphotolocation.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.pribelor.geotagphotolocation.Activity.DateFormateActivity;
import com.pribelor.geotagphotolocation.Activity.DisplayCoordinates;
import com.pribelor.geotagphotolocation.Activity.InterStitialAds;
import com.pribelor.geotagphotolocation.Activity.SelectLanguageActivity;
import com.pribelor.geotagphotolocation.Activity.Send_An_Error;
import com.pribelor.geotagphotolocation.Activity.TemplateActivity;
import com.pribelor.geotagphotolocation.Activity.TimeFormatActivity;
import com.pribelor.geotagphotolocation.Activity.UnitActivity;
import com.pribelor.geotagphotolocation.Frgment.Layout3Fragment;
import com.pribelor.geotagphotolocation.Frgment.LayoutOneFragment;
import com.pribelor.geotagphotolocation.Frgment.LayoutTwoFragment;
import com.pribelor.geotagphotolocation.Model.NoteModel;
import com.pribelor.geotagphotolocation.Model.data;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.DataBase.DBManager;
import com.pribelor.geotagphotolocation.camera.adapter.CompassAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.FlashAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.GridAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.MoreAppAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.MultiViewAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.NavigationAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.RatioAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.SettingAdapter;
import com.pribelor.geotagphotolocation.camera.adapter.TimerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera screen: the preview, the place kept in SP, the stamp of the chosen template over the
 * preview, the shutter, the camera options and the settings list.
 */
public class CameraActivity extends AppCompatActivity implements LocationListener {

    /**
     * Request codes that tell which request a callback in onRequestPermissionsResult or
     * onActivityResult is answering.
     */
    static final int REQUEST_LOCATION = 101;
    static final int REQUEST_LOGO = 102;
    /**
     * Seconds stored under "capture_timer" for the rows of timer_name_entries.
     */
    static final int[] TIMER_SECONDS = {3, 5, 10, 0};

    SP mSP;
    CameraView cameraView;
    View stamp_container, rel_options;
    TextView tv_capture, tv_options, tv_settings;
    RecyclerView r1_options, r1_option_list, r1_settings;
    LocationManager locationManager;
    /**
     * Created on the main thread with the activity, so delayed shots run there. onDestroy clears
     * it, so a pending timed shot never fires after the screen is gone.
     */
    Handler handler = new Handler();
    /**
     * Picture sizes of the open camera, smallest first. The stored ratio position is an index into
     * this list, so it keeps pointing at the same size only while the list's contents and order
     * stay the same.
     */
    List<Size> mRatio_List = new ArrayList<>();
    MultiViewAdapter multiViewAdapter;
    RatioAdapter ratioAdapter;
    GridAdapter gridAdapter;
    FlashAdapter flashAdapter;
    TimerAdapter timerAdapter;
    NavigationAdapter navigationAdapter;

    public CameraActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        new HelperClass(this);
        init();

        cameraView.setLifecycleOwner(this);
        // "OFF" selects the front camera; any other value, including the default "ON", selects the
        // back.
        cameraView.setFacing(mSP.getString(this, "POSITIONCAMERAAABK", "ON").equals("OFF") ? Facing.FRONT : Facing.BACK);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                // Copied into a new list before sorting. The sort is ascending by width times
                // height: 640x480 (307200) comes before 1280x720 (921600).
                mRatio_List = new ArrayList<>(options.getSupportedPictureSizes());
                Collections.sort(mRatio_List, Comparator.comparingInt(size -> size.getWidth() * size.getHeight()));
                // Runs on every open, including after a facing switch, so each camera gets its own
                // stored ratio and flash.
                applyStoredOptions();
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                // The conversion is asynchronous; a null bitmap is dropped without any message.
                result.toBitmap(bitmap -> {
                    if (bitmap != null) {
                        savePhoto(bitmap);
                    }
                });
            }
        });

        tv_capture.setOnClickListener(v -> capture());
        tv_options.setOnClickListener(v -> showOptions());
        tv_settings.setOnClickListener(v -> r1_settings.setVisibility(r1_settings.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Tapping the stamp opens the quick settings dialog.
        stamp_container.setOnClickListener(v -> showQuickSettings());

        // Every settings row gets the same icon; the array only has to match the number of
        // entries.
        int[] icons = new int[getResources().getStringArray(R.array.setting_entries).length];
        Arrays.fill(icons, R.drawable.ic_display_coordinate);
        navigationAdapter = new NavigationAdapter(this, getResources().getStringArray(R.array.setting_entries), icons, (position, view) -> openSetting(position));
        r1_settings.setLayoutManager(new LinearLayoutManager(this));
        r1_settings.setAdapter(navigationAdapter);

        // Location is started only once, here; a denied permission or disabled GPS leaves it off
        // until startLocation runs again.
        startLocation();
        showCounterDialogs();
    }

    /**
     * Looks up the views and sets the list layouts; it must run before any listener touches these
     * fields.
     */
    private void init() {
        mSP = new SP(this);
        cameraView = findViewById(R.id.camera);
        stamp_container = findViewById(R.id.stamp_container);
        rel_options = findViewById(R.id.rel_options);
        tv_capture = findViewById(R.id.tv_capture);
        tv_options = findViewById(R.id.tv_options);
        tv_settings = findViewById(R.id.tv_settings);
        r1_options = findViewById(R.id.r1_options);
        r1_option_list = findViewById(R.id.r1_option_list);
        r1_settings = findViewById(R.id.r1_settings);
        r1_options.setLayoutManager(new LinearLayoutManager(this));
        r1_option_list.setLayoutManager(new LinearLayoutManager(this));
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStamp();
        // Redraws the settings rows, because other screens may have changed stored settings while
        // this one was paused.
        navigationAdapter.notifyDataSetChanged();
        // The flag is cleared before the dialog opens, so the message is shown only once.
        if (mSP.getBoolean(this, HelperClass.IS_FROM_NOTIFICATION, false)) {
            mSP.setBoolean(this, HelperClass.IS_FROM_NOTIFICATION, false);
            HelperClass.showDialog(this, mSP.getString(this, HelperClass.IS_FROM_NOTIFICATION_type, ""),
                    mSP.getString(this, HelperClass.IS_FROM_NOTIFICATION_MESSAGE, ""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timed shot and stops GPS updates. removeUpdates does nothing if updates
        // never started.
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the interstitial screen and finishes this one, so this screen is no longer
        // on the back stack.
        startActivity(new Intent(this, InterStitialAds.class));
        finish();
    }

    public String getAddress() {
        return mSP.getString(this, "address", "");
    }

    /**
     * The stamp of the template stored under "STTAMPPPOSITION", made anew so that it shows what
     * the settings screens stored.
     */
    void showStamp() {
        // 1 gives layout two, 2 gives layout three, and 0 or any other value gives layout one.
        int position = mSP.getInteger(this, "STTAMPPPOSITION", 0);
        Fragment fragment = position == 1 ? new LayoutTwoFragment() : position == 2 ? new Layout3Fragment() : new LayoutOneFragment();
        // commitNow applies the swap at once, so the container holds the new view right away.
        // Allowing state loss lets location callbacks run this after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.stamp_container, fragment).commitNowAllowingStateLoss();
    }

    private void startLocation() {
        // Without fine location permission, asks for it and returns; onRequestPermissionsResult
        // calls back in here once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        // With GPS off, prompts the user and returns; updates start only on a later call of this
        // method.
        if (!HelperClass.isGpsEnable(this)) {
            HelperClass.showGpsEnable(this);
            return;
        }
        // GPS only, at most about once a second and with no minimum distance, so any new fix
        // reaches onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; a denial ends the flow with no
        // message.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mSP.setString(this, "latitude", String.valueOf(location.getLatitude()));
        mSP.setString(this, "longitude", String.valueOf(location.getLongitude()));
        // Values are stored as text, so latitude 48.85 becomes "48.85"; altitude is in meters, as
        // reported by the fix.
        mSP.setString(this, "altitudee", String.valueOf(location.getAltitude()));
        String address = "";
        // Geocoder blocks while it looks up the address and can throw IOException. On failure or
        // no result, an empty address is stored, so an old one is not kept.
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException ignored) {
        }
        mSP.setString(this, "address", address);
        // Each fix rebuilds the stamp, about once a second while GPS is reporting.
        showStamp();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void capture() {
        // The default 0 shoots at once; a stored 5 gives a 5000 ms delay.
        int seconds = mSP.getInteger(this, "capture_timer", 0);
        // Nothing cancels an earlier tap, so each tap during a countdown queues one more picture.
        handler.postDelayed(() -> cameraView.takePicture(), seconds * 1000L);
    }

    /**
     * Draws the stamp across the bottom of the photo, scaled to its width, and saves it as a new
     * JPEG under HelperClass.PATH_MAIN.
     */
    void savePhoto(Bitmap photo) {
        // The copy is made mutable because Canvas draws only on a mutable bitmap, and the decoded
        // one may not be.
        Bitmap stamped = photo.copy(Bitmap.Config.ARGB_8888, true);
        // A width of 0 means the stamp has not been laid out; the photo is then saved without a
        // stamp.
        if (stamp_container.getWidth() > 0) {
            Canvas canvas = new Canvas(stamped);
            // Example: a photo 3000 px wide with a stamp of 1000 x 200 px gives scale 3. The stamp
            // is drawn 600 px tall, starting 600 px above the bottom, so it sits flush with the
            // lower edge.
            float scale = (float) stamped.getWidth() / stamp_container.getWidth();
            canvas.translate(0, stamped.getHeight() - stamp_container.getHeight() * scale);
            canvas.scale(scale, scale);
            stamp_container.draw(canvas);
        }
        File folder = new File(HelperClass.PATH_MAIN);
        // The result of mkdirs is not checked; a folder that could not be made surfaces as the
        // IOException below.
        folder.mkdirs();
        // Milliseconds in the name keep two shots taken in the same second from sharing a file
        // name.
        File file = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            stamped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Snackbar.make(cameraView, "" + e.getMessage(), Snackbar.LENGTH_LONG).show();
            return;
        }
        // Registers the new file so the gallery can list it without waiting for a rescan.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        // Counts saved photos under "STAMPclickEDD".
        mSP.setInteger(this, "STAMPclickEDD", mSP.getInteger(this, "STAMPclickEDD", 0) + 1);
        Snackbar.make(cameraView, getString(R.string.photo_saved, file.getPath()), Snackbar.LENGTH_LONG).show();
    }

    private int cameraId() {
        // The Facing ordinal serves as the camera id in per-camera keys: BACK gives 0 and FRONT
        // gives 1, matching SP's key comment.
        return cameraView.getFacing().ordinal();
    }

    /**
     * The stored ratio, grid and flash of this camera, applied each time it opens.
     */
    private void applyStoredOptions() {
        if (!mRatio_List.isEmpty()) {
            // The stored value is an index into the sorted list. With none stored,
            // HelperClass.setposratio chooses the default position from that list.
            int ratio = mSP.getInteger(this, SP.getRatioPos_Key(cameraId()), new HelperClass(this).setposratio(this, mRatio_List));
            Size size = mRatio_List.get(ratio);
            // The filter keeps only that exact size, so the camera takes pictures at it.
            cameraView.setPictureSize(SizeSelectors.withFilter(s -> s.equals(size)));
        }
        // Grid and flash are stored as enum ordinals. GRID_POS is shared by both cameras, while
        // flash is kept per camera through SP_Keys.getFlashPos.
        cameraView.setGrid(Grid.values()[mSP.getInteger(this, "GRID_POS", 0)]);
        cameraView.setFlash(Flash.values()[mSP.getInteger(this, SP_Keys.getFlashPos(cameraId()), 0)]);
    }

    private void showOptions() {
        // A second tap hides the panel. It also stays hidden until the camera has reported its
        // sizes.
        if (rel_options.getVisibility() == View.VISIBLE || mRatio_List.isEmpty()) {
            rel_options.setVisibility(View.GONE);
            return;
        }
        // The options rows are handled by openOption: 0 ratio, 1 grid, 2 flash, 3 timer, 4 facing.
        multiViewAdapter = new MultiViewAdapter(this, mRatio_List, Grid.values(), cameraView, (position, view) -> openOption(position));
        r1_options.setAdapter(multiViewAdapter);
        // Clears the list of choices until a row is picked.
        r1_option_list.setAdapter(null);
        rel_options.setVisibility(View.VISIBLE);
    }

    /**
     * Rows 0 to 3 fill the lower list with choices. A pick stores the choice, applies it and
     * refreshes both lists so the marks move; row 4 switches the camera at once.
     */
    private void openOption(int row) {
        if (row == 0) {
            ratioAdapter = new RatioAdapter(this, cameraView, mRatio_List, (position, view) -> {
                // Stored under the current camera's key, so the front and back cameras keep
                // separate sizes.
                mSP.setInteger(this, SP.getRatioPos_Key(cameraId()), position);
                cameraView.setPictureSize(SizeSelectors.withFilter(s -> s.equals(mRatio_List.get(position))));
                ratioAdapter.refreshAdapter(position);
                multiViewAdapter.refreshAdapter(row);
            });
            r1_option_list.setAdapter(ratioAdapter);
        } else if (row == 1) {
            gridAdapter = new GridAdapter(this, Grid.values(), (position, view) -> {
                mSP.setInteger(this, "GRID_POS", position);
                cameraView.setGrid(Grid.values()[position]);
                gridAdapter.refreshAdapter(position);
                multiViewAdapter.refreshAdapter(row);
            });
            r1_option_list.setAdapter(gridAdapter);
        } else if (row == 2) {
            flashAdapter = new FlashAdapter(this, cameraView, "flash", (position, view) -> {
                mSP.setInteger(this, SP_Keys.getFlashPos(cameraId()), position);
                cameraView.setFlash(Flash.values()[position]);
                flashAdapter.refreshAdapter(position);
                multiViewAdapter.refreshAdapter(row);
            });
            r1_option_list.setAdapter(flashAdapter);
        } else if (row == 3) {
            timerAdapter = new TimerAdapter(this, cameraView, "timer", (position, view) -> {
                // The row is turned into seconds through TIMER_SECONDS, so row 2 stores 10; the
                // row index itself is not stored.
                mSP.setInteger(this, "capture_timer", TIMER_SECONDS[position]);
                timerAdapter.refreshAdapter(position);
                multiViewAdapter.refreshAdapter(row);
            });
            r1_option_list.setAdapter(timerAdapter);
        } else if (row == 4) {
            // back is true while the front camera is active, so the toggle flips it: "OFF" becomes
            // "ON" and the camera turns to the back.
            boolean back = mSP.getString(this, "POSITIONCAMERAAABK", "ON").equals("OFF");
            mSP.setString(this, "POSITIONCAMERAAABK", back ? "ON" : "OFF");
            // Switching facing reopens the camera, and onCameraOpened then applies that camera's
            // stored options.
            cameraView.setFacing(back ? Facing.BACK : Facing.FRONT);
            r1_option_list.setAdapter(null);
            multiViewAdapter.refreshAdapter(row);
        }
    }

    /**
     * Rows of setting_entries: 0 to 6 in the order of NavigationAdapter's subtitles, then note,
     * logo, send an error, rate, share and more apps.
     */
    void openSetting(int position) {
        // Each slot's index is the settings row. Row 2, the compass, has no screen and opens a
        // dialog instead.
        Class<?>[] screens = {TemplateActivity.class, DisplayCoordinates.class, null, UnitActivity.class,
                DateFormateActivity.class, TimeFormatActivity.class, SelectLanguageActivity.class};
        // Rows above 12 match no branch and do nothing.
        if (position < screens.length && screens[position] != null) {
            startActivity(new Intent(this, screens[position]));
        } else if (position == 2) {
            showCompassDialog();
        } else if (position == 7) {
            showNoteDialog();
        } else if (position == 8) {
            showLogoDialog();
        } else if (position == 9) {
            startActivity(new Intent(this, Send_An_Error.class));
        } else if (position == 10) {
            HelperClass.showRateDialogs(this);
        } else if (position == 11) {
            HelperClass.showShareDialogs(this);
        } else if (position == 12) {
            showMoreApps();
        }
    }

    /**
     * Rows of SettingAdapter: coordinates, compass, unit, date and time, rows 1 to 5 of the
     * settings list.
     */
    private void showQuickSettings() {
        // The one-slot array lets the click lambda reach the dialog, which is created after the
        // lambda.
        AlertDialog[] dialog = new AlertDialog[1];
        // Quick rows are offset by one, so quick row 0 opens row 1, DisplayCoordinates, and quick
        // row 4 opens row 5.
        RecyclerView list = listOf(new SettingAdapter(this, getResources().getStringArray(R.array.popup_setting_entries), (position, view) -> {
            dialog[0].dismiss();
            openSetting(position + 1);
        }));
        // show returns before the user can tap a row, so dialog[0] is set before any click handler
        // runs.
        dialog[0] = new AlertDialog.Builder(this).setView(list).show();
    }

    private RecyclerView listOf(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    private void showCompassDialog() {
        // The click callback does nothing here; closing the dialog redraws the settings rows so
        // they show any change.
        RecyclerView list = listOf(new CompassAdapter(getResources().getStringArray(R.array.compass_entries), this, (position, view) -> {
        }));
        new AlertDialog.Builder(this).setTitle(R.string.Compass_Direction).setView(list)
                .setOnDismissListener(d -> navigationAdapter.notifyDataSetChanged()).show();
    }

    private void showNoteDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_note, null);
        SwitchCompat sw_note = view.findViewById(R.id.sw_note);
        EditText ed_note = view.findViewById(R.id.ed_note);
        ListView lv_notes = view.findViewById(R.id.lv_notes);
        DBManager dbManager = new DBManager(this);
        List<NoteModel> notes = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        // Fills both lists from the database in the same order, so a position in the list view
        // indexes notes directly.
        Runnable reload = () -> {
            notes.clear();
            notes.addAll(dbManager.getuserdata_Tag());
            adapter.clear();
            for (NoteModel note : notes) {
                adapter.add(note.getNote());
            }
        };
        reload.run();
        lv_notes.setAdapter(adapter);
        sw_note.setChecked(mSP.getBoolean(this, SP.noteSwitch, false));
        // Each switch change is stored and the stamp is rebuilt at once.
        sw_note.setOnCheckedChangeListener((button, checked) -> {
            mSP.setBoolean(this, SP.noteSwitch, checked);
            showStamp();
        });
        view.findViewById(R.id.tv_add_note).setOnClickListener(v -> {
            String note = ed_note.getText().toString().trim();
            // Blank text, or text made only of spaces, is refused; a note that DBManager reports
            // as already saved is refused too.
            if (note.isEmpty()) {
                Toast.makeText(this, R.string.note_empty, Toast.LENGTH_SHORT).show();
            } else if (dbManager.check_same_note(note)) {
                Toast.makeText(this, R.string.note_exists, Toast.LENGTH_SHORT).show();
            } else {
                dbManager.insert_Tag(note);
                ed_note.setText("");
                reload.run();
            }
        });
        lv_notes.setOnItemClickListener((parent, row, position, id) -> {
            // A tap makes this note the stored stamp text and rebuilds the stamp.
            mSP.setString(this, "NOTETEXTnn", notes.get(position).getNote());
            showStamp();
        });
        lv_notes.setOnItemLongClickListener((parent, row, position, id) -> {
            // A long press deletes the note, then the lists are reloaded; returning true stops a
            // plain click from also firing.
            dbManager.delete_Note(notes.get(position));
            reload.run();
            return true;
        });
        // OK only closes the dialog; every change was already stored as it was made.
        new AlertDialog.Builder(this).setView(view).setPositiveButton(R.string.ok, null).show();
    }

    private void showLogoDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_logo, null);
        SwitchCompat sw_logo = view.findViewById(R.id.sw_logo);
        sw_logo.setChecked(mSP.getBoolean(this, SP.logoSwitch, false));
        sw_logo.setOnCheckedChangeListener((button, checked) -> {
            mSP.setBoolean(this, SP.logoSwitch, checked);
            showStamp();
        });
        // The chosen image comes back through onActivityResult with REQUEST_LOGO.
        view.findViewById(R.id.tv_pick_logo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_LOGO));
        new AlertDialog.Builder(this).setView(view).setPositiveButton(R.string.ok, null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Stores the picked content URI as text and switches the logo on, so choosing an image
            // also enables it.
            mSP.setString(this, "LOGOADDDDlogo", data.getData().toString());
            mSP.setBoolean(this, SP.logoSwitch, true);
            showStamp();
        }
    }

    private void showMoreApps() {
        // Parses the bundled JSON array into data entries each time the dialog opens.
        ArrayList<data> apps = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.more_apps)),
                new TypeToken<ArrayList<data>>() {
                }.getType());
        new AlertDialog.Builder(this).setView(listOf(new MoreAppAdapter(this, apps))).show();
    }

    /**
     * SplashActivity counts launches: the fifth asks for a rating unless one was given, the tenth
     * offers to share.
     */
    private void showCounterDialogs() {
        // The count must equal 5 exactly, so the sixth launch shows nothing. An "alertCheck" value
        // of 1 suppresses the rating dialog.
        if (mSP.getInteger(this, "launchcnt", 0) == 5 && mSP.getInteger(this, "alertCheck", 0) != 1) {
            HelperClass.showRateDialogs(this);
        }
        // Also an exact match: only a count of exactly 10 offers sharing.
        if (mSP.getInteger(this, "shareecnt", 0) == 10) {
            HelperClass.showShareDialogs(this);
        }
    }
}
