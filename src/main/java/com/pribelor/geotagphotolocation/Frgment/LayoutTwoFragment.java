/*
 * Renders one overlay panel for a camera screen, inflated from a second layout. It shows the
 * stored location, altitude, address and the current GMT time, local time and date, plus an
 * optional note and logo. `onViewCreated` drives everything once. It calls `init` to look up the
 * views and apply the note and logo switches, then fills the text fields from settings read
 * through `SP`, using the stored coordinate format, altitude unit and time and date patterns. The
 * values are never refreshed, so they reflect the moment the view was built.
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

public class LayoutTwoFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    /**
     * Shared settings accessor. `init` creates it and `onViewCreated` replaces it, so it is
     * non-null before `getLocalTime`, `getCurrentTime` or `getdate` read their patterns.
     */
    SP mSP;
    TextView mtv_Latitude, mtv_Longitude, mtv_altitude, mtv_Time_gmt, mtv_Address, mtv_Date, mtv_Time,mLatitude_name,mLongitude_name,mtv_degree;
    public static Context context;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CameraActivity main_activity ;


    public LayoutTwoFragment() {

    }

    /**
     * Stores both parameters in the argument bundle, which the framework keeps when it recreates
     * the fragment. `onCreate` reads them back from there.
     */
    public static LayoutTwoFragment newInstance(String param1, String param2) {
        LayoutTwoFragment fragment = new LayoutTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No bundle exists when the no-argument constructor is used directly, leaving both
        // parameter fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // False, because the fragment manager adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_layout_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned right before the condition below, so that condition hinges on whether an
        // activity is attached.
        main_activity = new CameraActivity();
            init(view);
              if ((main_activity != null)&&(getLifecycleActivity() != null)) {
                      mSP = new SP(getLifecycleActivity());
                      // Stored coordinate format index, defaulting to 0. Values 0 to 6 each select
                      // a branch, and the index is forwarded unchanged to `CommonCoordinates`
                      // along with 8. Anything else leaves the coordinate text as laid out.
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
                          // Format 5 puts a "UTM" label on the first line and leaves the second
                          // label empty, while still filling both value views.
                          mLatitude_name.setText("UTM");
                          mLongitude_name.setText("");
                          mtv_Latitude.setText("" + utm_wgs);
                          mtv_Longitude.setText("" + utm_wgs_);
                      } else if (pos == 6) {
                          mLatitude_name.setText("MGRS, USNG");
                            mLongitude_name.setText("");
                          String mgrs = CommonCoordinates.getLatitudeMethod(6, 8, getLifecycleActivity());
                          // Format 6 calls the longitude method but ignores its result and empties
                          // the longitude view.
                          CommonCoordinates.getLongitudeMethod(6, 8, getLifecycleActivity());
                          mtv_Latitude.setText("" + mgrs);
                          mtv_Longitude.setText("");
                      }

                      // Only the exact string "Imperial - feet" selects feet. Every other value,
                      // including the default, shows metres.
                      String sp_altitude = mSP.getString(getLifecycleActivity(), "Matric_metric", "Metric - meters");
                      // The stored altitude is metres as text, and its default parses to zero.
                      // Non-numeric text makes `parseDouble` throw and aborts the remaining setup.
                      double alti = Double.parseDouble(mSP.getString(getLifecycleActivity(), "altitudee", "-00.00000"));
                      if (sp_altitude.equals("Imperial - feet")) {
                          // Feet are metres times 3.2808, so 10 m becomes 32.808, which the format
                          // below prints as "32.81".
                          double altimi = alti * 3.2808;
                          DecimalFormat dec_alti = new DecimalFormat("##.##");
                          mtv_altitude.setText("Altitude " + dec_alti.format(altimi) + " feet");
                      } else {
                          // "##.##" prints up to two fractional digits with no trailing zeros,
                          // e.g. 12.5 shows as "12.5".
                          DecimalFormat dec_alti = new DecimalFormat("##.##");
                          mtv_altitude.setText("Altitude " + dec_alti.format(alti) + " meters");
                      }

                      // Both clock lines use the same stored pattern. Only the time zone differs,
                      // and they are set once here.
                      mtv_Time_gmt.setText("GMT " + getCurrentTime());
                      mtv_Time.setText("Local " + getLocalTime());
                      mtv_Date.setText(""+getdate());
                      // The address line is empty until an address has been stored.
                      String address = mSP.getString(getLifecycleActivity(), "address", "");
                      mtv_Address.setText("" + address);

                  }


    }

    /**
     * Binds every text view the panel writes to, so it has to run before any `setText` in
     * `onViewCreated`. It also applies the note and logo switches, which are read only here.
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
        // Note text shown when the note switch is on and no custom text exists.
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
            // No stored logo path means the app icon is shown in its place.
            if (logoimage.equals("")) {
                imgLogo.setImageResource(R.mipmap.app_icon);
            } else {
                // Any other stored value is parsed as a URI and handed to the image view to load.
                Uri uri = Uri.parse(logoimage);
                imgLogo.setImageURI(uri);
            }
        } else {
            imgLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the device's default time zone and the stored pattern. With the default "hh:mm:ss a",
     * 09:30:00 prints as "09:30:00 AM".
     */
    private String getLocalTime() {

        String timeformat = mSP.getString(getLifecycleActivity(),"hh:mm:ss","hh:mm:ss a");
           SimpleDateFormat Time = new SimpleDateFormat(timeformat);
           long time = System.currentTimeMillis();
           Calendar calendar = Calendar.getInstance();
           calendar.setTimeInMillis(time);
           return Time.format(calendar.getTime());
    }


    private String getCurrentTime() {
        String timeformat = mSP.getString(getLifecycleActivity(),"hh:mm:ss","hh:mm:ss a");
        SimpleDateFormat Time = new SimpleDateFormat(timeformat);
        // Switching just the formatter's zone to GMT makes this line show the same instant as the
        // local line, shifted by the device offset.
        Time.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calander = Calendar.getInstance();
        return Time.format(calander.getTime());
    }

    /**
     * All four branches build the same thing, "EEEE, " plus the stored pattern. The result is
     * therefore the full weekday name, a comma, then the date in the stored order, with
     * "dd-MM-yyyy" as the default.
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

        // The stored pattern is used as-is, so an invalid pattern makes this constructor throw.
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        Calendar calander = Calendar.getInstance();
        return    sdf.format(calander.getTime());

    }

    /**
     * Null when the fragment is not attached. `onViewCreated` guards its settings reads with this.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
