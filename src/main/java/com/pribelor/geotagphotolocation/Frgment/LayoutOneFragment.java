/*
 * Builds one overlay panel on top of a camera screen and fills it with the current location,
 * altitude, GMT and local time, date, address, an optional note and an optional logo. Every value
 * is read through `SP` from the host activity's stored settings, apart from the times and date,
 * which come from the device clock. `onViewCreated` runs the whole flow. First it calls `init` to
 * bind the views and set the note and logo visibility. Then it picks the coordinate format, the
 * altitude unit and the time and date patterns. Nothing is refreshed after that, so the panel
 * shows the values as they were when its view was created.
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

public class LayoutOneFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    /**
     * Settings reader. It is created in `init` and created again in `onViewCreated`, and it must
     * exist before the time and date helpers run, because they read their patterns through it.
     */
    SP mSP;
    TextView mtv_Latitude, mtv_Longitude, mtv_altitude, mtv_Time_gmt, mtv_Address, mtv_Date, mtv_Time;
    TextView mLatitude_name, mLongitude_name, mtv_degree;
    public static Context context;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CameraActivity main_activity;
     public LayoutOneFragment(CameraActivity activity) {

     }

    public LayoutOneFragment() {
    }

    /**
     * Puts both parameters in the argument bundle rather than in fields, so they survive when the
     * system rebuilds the fragment; `onCreate` reads them back.
     */
    public static LayoutOneFragment newInstance(String param1, String param2) {
        LayoutOneFragment fragment = new LayoutOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was made with a plain constructor instead of
        // `newInstance`, so the two fields stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container, instead of the
        // inflater adding it a second time.
        return inflater.inflate(R.layout.fragment_layout_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is assigned just before the check, so the test below in effect only passes
        // when the fragment is attached to an activity.
        main_activity = new CameraActivity();
        init(view);

            if ((main_activity != null)&&(getLifecycleActivity() != null)) {

                    mSP = new SP(getLifecycleActivity());
                    // Index of the chosen coordinate format, 0 when nothing is stored. It is
                    // passed straight through as the first argument of `CommonCoordinates`. A
                    // value above 6 matches no branch and leaves both coordinate views as the
                    // layout defined them.
                    int pos = mSP.getInteger(getLifecycleActivity(), "coordi_pos", 0);
                    if (pos == 0) {
                        String lat_d = CommonCoordinates.getLatitudeMethod(0, 8, getLifecycleActivity());
                        String long_d = CommonCoordinates.getLongitudeMethod(0, 8, getLifecycleActivity());
                        mLatitude_name.setText("Latitude");
                        mLongitude_name.setText("Longitude");
                        mtv_Latitude.setText("" + lat_d);
                        mtv_Longitude.setText("" + long_d);


                    } else if (pos == 1) {
                        String lat_dminute = CommonCoordinates.getLatitudeMethod(1, 8, getLifecycleActivity());
                        String lng_dminute = CommonCoordinates.getLongitudeMethod(1, 8, getLifecycleActivity());
                        mLatitude_name.setText("Latitude");
                        mLongitude_name.setText("Longitude");
                        mtv_Latitude.setText("" + lat_dminute);
                        mtv_Longitude.setText("" + lng_dminute);
                    } else if (pos == 2) {
                        String lat_dms = CommonCoordinates.getLatitudeMethod(2, 8, getLifecycleActivity());
                        String lng_dms = CommonCoordinates.getLongitudeMethod(2, 8, getLifecycleActivity());
                        mLatitude_name.setText("Latitude");
                        mLongitude_name.setText("Longitude");
                        mtv_Latitude.setText("" + lat_dms);
                        mtv_Longitude.setText("" + lng_dms);
                    } else if (pos == 3) {
                        String max_gface = CommonCoordinates.getLatitudeMethod(3, 8, getLifecycleActivity());
                        String max_gface_ = CommonCoordinates.getLongitudeMethod(3, 8, getLifecycleActivity());
                        mLatitude_name.setText("Latitude");
                        mLongitude_name.setText("Longitude");
                        mtv_Latitude.setText("" + max_gface);
                        mtv_Longitude.setText("" + max_gface_);
                    } else if (pos == 4) {
                        String gface = CommonCoordinates.getLatitudeMethod(4, 8, getLifecycleActivity());
                        String gface_ = CommonCoordinates.getLongitudeMethod(4, 8, getLifecycleActivity());
                        mLatitude_name.setText("Latitude");
                        mLongitude_name.setText("Longitude");
                        mtv_Latitude.setText("" + gface);
                        mtv_Longitude.setText("" + gface_);
                    } else if (pos == 5) {
                        String utm_wgs = CommonCoordinates.getLatitudeMethod(5, 8, getLifecycleActivity());
                        String utm_wgs_ = CommonCoordinates.getLongitudeMethod(5, 8, getLifecycleActivity());
                        // Format 5 shows both strings under a single "UTM" label, and the second
                        // label is blanked.
                        mLatitude_name.setText("UTM");
                        mLongitude_name.setText("");
                        mtv_Latitude.setText("" + utm_wgs);
                        mtv_Longitude.setText("" + utm_wgs_);
                    } else if (pos == 6) {
                        mLatitude_name.setText("MGRS, USNG");
                        mLongitude_name.setText("");
                        String mgrs = CommonCoordinates.getLatitudeMethod(6, 8, getLifecycleActivity());
                        // For format 6 the longitude result is discarded and its view is cleared,
                        // so only the latitude view carries a value.
                        CommonCoordinates.getLongitudeMethod(6, 8, getLifecycleActivity());
                        mtv_Latitude.setText("" + mgrs);
                        mtv_Longitude.setText("");
                    }

                // Any stored unit other than exactly "Imperial - feet" falls through to metres.
                String sp_altitude = mSP.getString(getLifecycleActivity(), "Matric_metric", "Metric - meters");
                // Altitude is stored as text in metres. The default parses to zero, and a stored
                // value that is not numeric makes `parseDouble` throw, which stops the rest of the
                // panel from being filled.
                double alti = Double.parseDouble(mSP.getString(getLifecycleActivity(), "altitudee", "-00.00"));
                if (sp_altitude.equals("Imperial - feet")) {
                    // Metres are converted to feet by the factor 3.2808, e.g. 100 m becomes 328.08
                    // feet.
                    double altimi = alti * 3.2808;
                    // Keeps at most two decimals and drops trailing zeros, so 328.08 prints as
                    // "328.08" and 50.0 as "50".
                    DecimalFormat dec_alti = new DecimalFormat("##.##");
                    mtv_altitude.setText("Altitude " + dec_alti.format(altimi) + " feet");
                } else {
                    DecimalFormat dec_alti = new DecimalFormat("##.##");
                    mtv_altitude.setText("Altitude " + dec_alti.format(alti) + " meters");
                }

                // GMT and local time share one stored pattern and differ only in time zone. Both
                // are read here, at view creation, and never updated.
                mtv_Time_gmt.setText("GMT " + getCurrentTime());
                mtv_Time.setText("Local " + getLocalTime());
                mtv_Date.setText(""+getdate());
                // An empty default leaves the address line blank when no address has been saved
                // yet.
                String address = mSP.getString(getLifecycleActivity(), "address", "");
                mtv_Address.setText("" + address);

            }
    }

    /**
     * Must run before the rest of `onViewCreated`, because the field views it looks up are written
     * to right after it returns. It also decides visibility for the note and logo, which are set
     * only here.
     */
    private void init(View view) {

        mtv_Latitude=view.findViewById(R.id.latitude_tv);
        mtv_Longitude=view.findViewById(R.id.longitude_tv);
        mtv_altitude=view.findViewById(R.id.altitude_tv);
        mtv_Time_gmt=view.findViewById(R.id.time_tv);
        mtv_Time=view.findViewById(R.id.time_local_tv);
        mtv_Address=view.findViewById(R.id.address_tv);
        mtv_Date=view.findViewById(R.id.date_tv);
        mLatitude_name=view.findViewById(R.id.Latitude_name);
        mLongitude_name=view.findViewById(R.id.Longitude_name);
        ImageView imgLogo = view.findViewById(R.id.img_Logo);
        TextView tv_note = view.findViewById(R.id.tv_note);

        mSP = new SP(getLifecycleActivity());

        boolean notetxt = mSP.getBoolean(getLifecycleActivity(), mSP.noteSwitch, false);
        boolean logoswitch = mSP.getBoolean(getLifecycleActivity(), mSP.logoSwitch, false);
        // Default note text used when the switch is on but no custom text has been saved.
        String notetxt_ = mSP.getString(getLifecycleActivity(), "NOTETEXTnn", "Captured by GPS Map Camera Lite");
        String logoimage = mSP.getString(getLifecycleActivity(), "LOGOADDDDlogo", "");

        if (notetxt) {
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText("Note : "+notetxt_);
        } else {
            tv_note.setVisibility(View.GONE);
        }

        if (logoswitch) {
            imgLogo.setVisibility(View.VISIBLE);
            // An empty stored string means no logo was picked, so the app icon is shown instead.
            if (logoimage.equals("")) {
                imgLogo.setImageResource(R.mipmap.app_icon);
            } else {
                // A non-empty value is treated as a content or file URI string and loaded directly
                // into the view.
                Uri uri = Uri.parse(logoimage);
                imgLogo.setImageURI(uri);
            }
        } else {
            imgLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the current moment in the device's default time zone, using the stored pattern. With
     * the default "hh:mm:ss a", 14:05:09 prints as "02:05:09 PM".
     */
    private String getLocalTime() {
        String timeformat = mSP.getString(getLifecycleActivity(),"hh:mm:ss","hh:mm:ss a");
        SimpleDateFormat Time = new SimpleDateFormat(timeformat);
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
         return  Time.format(calendar.getTime());

    }


    private String getCurrentTime() {
        String timeformat = mSP.getString(getLifecycleActivity(),"hh:mm:ss","hh:mm:ss a");
        SimpleDateFormat Time = new SimpleDateFormat(timeformat);
        // Only the formatter's zone changes. The same instant as the local time is rendered in
        // GMT, so the local and GMT lines differ by the device's offset.
        Time.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calander = Calendar.getInstance();
        return   Time.format(calander.getTime());
    }

    /**
     * Whichever branch runs, the result is "EEEE, " followed by the stored pattern, so the date
     * always starts with the full weekday name. The default gives a weekday, a comma, then
     * day-month-year with dashes.
     */
    private String getdate(){

        String Dateformat = mSP.getString(getLifecycleActivity(),"dd_mm_yyyy","dd-MM-yyyy");
        String dateformat="";
        if(Dateformat == "dd-MM-yyyy"){
            dateformat = "EEEE, "+Dateformat;
        }
        else if(Dateformat == "MM-dd-yyyy"){
            dateformat = "EEEE, "+Dateformat;
        }
        else if(Dateformat == "yyyy-MM-dd"){
            dateformat = "EEEE, "+Dateformat;
        }
        else {
            dateformat = "EEEE, "+Dateformat;
        }

        // The pattern comes from settings, so a stored value that `SimpleDateFormat` rejects
        // throws here.
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        Calendar calander = Calendar.getInstance();
        return    sdf.format(calander.getTime());

    }

    /**
     * Returns null when the fragment is detached. `onViewCreated` checks this before reading
     * settings.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
