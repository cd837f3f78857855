/*
 * Builds a fragment that overlays location details from shared preferences: coordinates in the
 * chosen format, altitude in the chosen unit, GMT and local time, the date and the stored address.
 * When switched on, it also shows a user note and a logo. onViewCreated first calls init to find
 * the views and apply the note and logo settings. It then fills the text views once. Nothing
 * refreshes them later, so the values reflect the preferences at the moment the view was created.
 * CommonCoordinates supplies the formatted coordinate strings for the format index stored under
 * "coordi_pos".
 */
package com.pribelor.geotagphotolocation.Frgment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.CommonCoordinates;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Layout3Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView mtv_Latitude, mtv_Longitude, mtv_altitude, mtv_Time_gmt, mtv_Time, mtv_Address, mtv_Date, mLatitude_name, mLongitude_name, mtv_degree;
    public static Context context;
    SP mSP;
    CameraActivity main_activity;
    private String mParam1;
    private String mParam2;

    /**
     * The parameters are placed in the arguments bundle so that the framework restores them when
     * it re-creates the fragment. onCreate copies them back into mParam1 and mParam2.
     */
    public static Layout3Fragment newInstance(String param1, String param2) {
        Layout3Fragment fragment = new Layout3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_layout3, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main_activity = new CameraActivity();
        init(view);
        if (main_activity != null) {
            // The host activity is null when the fragment is not attached, and in that case none
            // of the views are filled.
            if (getLifecycleActivity() != null) {
                mSP = new SP(getLifecycleActivity());

                // The value of coordi_pos picks one of seven formats, 0 to 6, and is passed to
                // CommonCoordinates together with 8. For any other value, the labels and
                // coordinate views keep the text set by the layout.
                int coordinatesPOS = mSP.getInteger(getLifecycleActivity(), "coordi_pos", 0);
                String lance_ref = "";
                String long_ref = "";
                if (coordinatesPOS == 0) {
                    String lat_lance = CommonCoordinates.getLatitudeMethod(0, 8, getLifecycleActivity());
                    String long_lance = CommonCoordinates.getLongitudeMethod(0, 8, getLifecycleActivity());
                    mLatitude_name.setText("Latitude");
                    mLongitude_name.setText("Longitude");
                    mtv_Latitude.setText("" +lat_lance);
                    mtv_Longitude.setText("" +long_lance);
                } else if (coordinatesPOS == 1) {
                    String lat_lance = CommonCoordinates.getLatitudeMethod(1, 8, getLifecycleActivity());
                    String long_lance = CommonCoordinates.getLongitudeMethod(1, 8, getLifecycleActivity());
                    mLatitude_name.setText("Latitude");
                    mLongitude_name.setText("Longitude");
                    mtv_Latitude.setText("" + lat_lance);
                    mtv_Longitude.setText("" + long_lance);

                } else if (coordinatesPOS == 2) {
                    String lat_lance = CommonCoordinates.getLatitudeMethod(2, 8, getLifecycleActivity());
                    String long_lance = CommonCoordinates.getLongitudeMethod(2, 8, getLifecycleActivity());
                    mLatitude_name.setText("Latitude");
                    mLongitude_name.setText("Longitude");
                    mtv_Latitude.setText("" + lat_lance);
                    mtv_Longitude.setText("" + long_lance);
                } else if (coordinatesPOS == 3) {
                    String lat_lance = CommonCoordinates.getLatitudeMethod(3, 8, getLifecycleActivity());
                    String long_lance = CommonCoordinates.getLongitudeMethod(3, 8, getLifecycleActivity());
                    // Formats 3 and 4 use the short labels "Lat" and " Long". In format 4,
                    // lance_ref and long_ref are empty, so the displayed text is just the value
                    // returned.
                    mLatitude_name.setText("Lat");
                    mLongitude_name.setText(" Long");
                    mtv_Latitude.setText("" + lat_lance);
                    mtv_Longitude.setText("" + long_lance);
                } else if (coordinatesPOS == 4) {
                    String lat_lance = CommonCoordinates.getLatitudeMethod(4, 8, getLifecycleActivity());
                    String long_lance = CommonCoordinates.getLongitudeMethod(4, 8, getLifecycleActivity());
                    mLatitude_name.setText("Lat");
                    mLongitude_name.setText(" Long");
                    mtv_Latitude.setText(lance_ref + lat_lance);
                    mtv_Longitude.setText(long_ref + long_lance);

                } else if (coordinatesPOS == 5) {

                    String lat_lance = (CommonCoordinates.getLatitudeMethod(5, 8, getLifecycleActivity()));
                    String long_lance = (CommonCoordinates.getLongitudeMethod(5, 8, getLifecycleActivity()));
                    // For format 5, the first row carries the "UTM" label and the second label is
                    // blank. Both strings returned are still displayed.
                    mLatitude_name.setText("UTM");
                    mLongitude_name.setText("");
                    mtv_Latitude.setText("" + lat_lance);
                    mtv_Longitude.setText("" + long_lance);
                } else if (coordinatesPOS == 6) {

                    mLatitude_name.setText("MGRS, USNG");
                    mLongitude_name.setText("");
                    String lat_lance = (CommonCoordinates.getLatitudeMethod(6, 8, getLifecycleActivity()));
                    // For format 6, only the latitude call's result is shown. The longitude call's
                    // return value is discarded, and its view is cleared.
                    CommonCoordinates.getLongitudeMethod(6, 8, getLifecycleActivity());

                    mtv_Latitude.setText("" + lat_lance);
                    mtv_Longitude.setText("" + "");
                }

                String matric_metric_st = mSP.getString(getLifecycleActivity(), "Matric_metric", "Metric - meters");
                // The altitude is kept as a string. The default "-00.00" parses as negative zero,
                // and a stored value that is not numeric makes parseDouble throw
                // NumberFormatException.
                double altitude = Double.parseDouble(mSP.getString(getLifecycleActivity(), "altitudee", "-00.00"));
                DecimalFormat df;
                if (matric_metric_st.equals("Imperial - feet")) {
                    // Only the exact label "Imperial - feet" converts the value. Any other label
                    // shows meters. Example: 100 m times 3.2808 gives 328.08, which "##.##" prints
                    // as "328.08". The pattern keeps at most two decimals but does not limit the
                    // integer digits.
                    altitude = altitude * 3.2808;
                    df = new DecimalFormat("##.##");
                    mtv_altitude.setText("Altitude " + df.format(altitude) + " feet");
                } else {
                    df = new DecimalFormat("##.##");
                    mtv_altitude.setText("Altitude " + df.format(altitude) + " meters");
                }

                // Both times use the same user-chosen pattern. The first is formatted in the GMT
                // zone and the second in the device's default zone.
                mtv_Time_gmt.setText("GMT " + getCurrentTime());
                mtv_Time.setText("Local " + getLocalTime());

                mtv_Date.setText("" + getdate());
                // An empty default means that, without a saved address, the address line is blank.
                String address = mSP.getString(getLifecycleActivity(), "address", "");

                mtv_Address.setText("" + address);

            }
        }
    }

    private void init(View view) {
        mtv_Latitude = view.findViewById(R.id.latitude_tv);
        mtv_Longitude = view.findViewById(R.id.longitude_tv);
        mtv_altitude = view.findViewById(R.id.altitude_tv);
        mtv_Time_gmt = view.findViewById(R.id.time_tv);
        mtv_Time = view.findViewById(R.id.time_local_tv);
        mtv_Address = view.findViewById(R.id.address_tv);
        mtv_Date = view.findViewById(R.id.date_tv);
        mLatitude_name = view.findViewById(R.id.Latitude_name);
        mLongitude_name = view.findViewById(R.id.Longitude_name);
        ImageView LOGO = view.findViewById(R.id.img_Logo);
        TextView mNote = view.findViewById(R.id.tv_note);

        // The note and logo are shown only when their switches are on, and both default to off.
        // The note text falls back to a fixed caption.
        mSP = new SP(getLifecycleActivity());
        boolean noteSwitchst = mSP.getBoolean(getLifecycleActivity(), mSP.noteSwitch, false);
        boolean logoSwitchst = mSP.getBoolean(getLifecycleActivity(), mSP.logoSwitch, false);
        String Notetext = mSP.getString(getLifecycleActivity(), "NOTETEXTnn", "Captured by GPS Map Camera Lite");
        String Logopath = mSP.getString(getLifecycleActivity(), "LOGOADDDDlogo", "");
        if (noteSwitchst) {
            mNote.setVisibility(View.VISIBLE);
            mNote.setText("Note" + " : " + Notetext);
        } else {
            mNote.setVisibility(View.GONE);
        }
        if (logoSwitchst) {
            LOGO.setVisibility(View.VISIBLE);
            // An empty saved path shows the app icon. Any other value is parsed as a URI and
            // loaded into the ImageView.
            if (Logopath.equals("")) {
                LOGO.setImageResource(R.mipmap.app_icon);

            } else {
                LOGO.setImageURI(Uri.parse(Logopath));
            }
        } else {
            LOGO.setVisibility(View.GONE);
        }

    }

    private String getLocalTime() {
        // The preference key is itself a pattern string. Its default "hh:mm:ss a" gives a 12-hour
        // clock with an AM/PM marker in the default locale.
        String time_fomat = mSP.getString(getLifecycleActivity(), "hh:mm:ss", "hh:mm:ss a");
        SimpleDateFormat sdf_local = new SimpleDateFormat(time_fomat);
        long currenttime = System.currentTimeMillis();
        Calendar calendar_local = Calendar.getInstance();
        calendar_local.setTimeInMillis(currenttime);
        return sdf_local.format(calendar_local.getTime());
    }

    private String getCurrentTime() {
        String time_fomat = mSP.getString(getLifecycleActivity(), "hh:mm:ss", "hh:mm:ss a");
        SimpleDateFormat sdf_gmt = new SimpleDateFormat(time_fomat);
        sdf_gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar_gmt = Calendar.getInstance();
        return sdf_gmt.format(calendar_gmt.getTime());
    }

    private String getdate() {
        String date_time = mSP.getString(getLifecycleActivity(), "dd_mm_yyyy", "dd-MM-yyyy");
        String date_formate = "EEEE, " + date_time;
        // These branches compare references with ==. Each branch also builds the same string that
        // the concatenation above already produced, so the pattern used is always "EEEE, "
        // followed by the stored date pattern, giving the full weekday name first.
        if (date_time == "dd-MM-yyyy") {
            date_formate = "EEEE, dd-MM-yyyy";
        } else if (date_time == "MM-dd-yyyy") {
            date_formate = "EEEE, MM-dd-yyyy";
        } else if (date_time == "yyyy-MM-dd") {
            date_formate = "EEEE, yyyy-MM-dd";
        }
        SimpleDateFormat dateFormat_local = new SimpleDateFormat(date_formate);
        Calendar calendar = Calendar.getInstance();
        return dateFormat_local.format(calendar.getTime());
    }

    private FragmentActivity getLifecycleActivity() {
        // Returns null while the fragment is detached. Only onViewCreated checks for this; init
        // and the time and date helpers pass the value straight to SP.
        return getActivity();
    }
}
