/*
 * Fills a list of settings rows, each showing a title and an icon taken by position from the two
 * arrays passed in. The first seven rows also show a subtitle with the current stored choice for
 * that setting. Subtitles are read from SP each time a row is bound, so a notify call after a
 * setting changes refreshes them. A tap on a row is passed to the supplied listener with that
 * row's position, and the caller decides what to do with it.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.Mgrs.SingleClickListener;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {
    String sub1;
    Context mContext;
    onRecyclerClickListener mNAvigation;
    SP mSP;
    String[] setting_entries;
    /**
     * Icon resource ids, indexed by the same positions as setting_entries, so this array must have
     * at least as many elements or binding a later row throws.
     */
    int[] Icon;

    public NavigationAdapter(Context context, String[] settingEntries, int[] icons, onRecyclerClickListener listener) {
        mContext = context;
        mNAvigation = listener;
        mSP = new SP(context);
        setting_entries = settingEntries;
        Icon = icons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.setting_design_navigation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder navigation_ViewHolder, final int position) {
        navigation_ViewHolder.tv_main_Title.setText(setting_entries[position]);
        navigation_ViewHolder.img_icon.setImageResource(R.drawable.ic_display_coordinate);
        navigation_ViewHolder.img_icon.setImageResource(Icon[position]);
        // Only rows 0 to 6 make the subtitle visible; later rows leave its visibility untouched.
        if (position <= 6) {
            navigation_ViewHolder.tv_sub_title.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            sub1 = mSP.getString(mContext, "dec_deg", "Dec Degs");
            navigation_ViewHolder.tv_sub_title.setText(sub1);
        }
        if (position == 2) {
            sub1 = mSP.getString(mContext, "true_north", "True North");
            navigation_ViewHolder.tv_sub_title.setText(sub1);
        }
        if (position == 3) {
            sub1 = mSP.getString(mContext, "Matric_metric", "Metric - meters");
            navigation_ViewHolder.tv_sub_title.setText(sub1);
        }
        if (position == 4) {
            // Maps the stored SimpleDateFormat pattern to a readable label: dd-MM-yyyy gives
            // DD/MM/YYYY, the default MM-dd-yyyy gives MM/DD/YYYY, and any other pattern falls
            // through to YYYY/MM/DD.
            String datePattern = mSP.getString(mContext, "dd_mm_yyyy", "MM-dd-yyyy");
            String s;
            if (datePattern.equals("dd-MM-yyyy")) {
                s = "DD/MM/YYYY";
            } else if (datePattern.equals("MM-dd-yyyy")) {
                s = "MM/DD/YYYY";
            } else {
                s = "YYYY/MM/DD";
            }
            navigation_ViewHolder.tv_sub_title.setText(s);
        }
        if (position == 5) {
            String time_format;
            // Only the exact pattern hh:mm:ss a, which is also the default, is labelled 12 hours;
            // any other stored pattern is labelled 24 hours.
            String stringdate = mSP.getString(mContext, "hh:mm:ss", "hh:mm:ss a");
            if (stringdate.equals("hh:mm:ss a")) {
                time_format = "12 hours";
            } else {
                time_format = "24 hours";
            }
            navigation_ViewHolder.tv_sub_title.setText(time_format);
        }
        if (position == 6) {
            String language_name = mSP.getString(mContext, "SELECTLANGUAGE", "English");
            navigation_ViewHolder.tv_sub_title.setText(language_name);
        }

        if (position == 0) {
            // Stored stamp template index 0, 1 or 2 is shown as T1, T2 or T3; any other value sets
            // no text.
            int stampPosition = mSP.getInteger(mContext, "STTAMPPPOSITION", 0);
            if (stampPosition == 0) {
                navigation_ViewHolder.tv_sub_title.setText("T1");
            } else if (stampPosition == 1) {
                navigation_ViewHolder.tv_sub_title.setText("T2");
            } else if (stampPosition == 2) {
                navigation_ViewHolder.tv_sub_title.setText("T3");
            }
        }
        // Passes the position captured at bind time to the caller's listener, together with the
        // tapped view, through performClick.
        navigation_ViewHolder.linearLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                mNAvigation.setOnItemClickListener(position, view);

            }
        });
    }

    /**
     * Formats the current moment with the stored date pattern, defaulting to MM-dd-yyyy.
     */
    private String getCurrentDate() {
        return new SimpleDateFormat(mSP.getString(mContext, "dd_mm_yyyy", "MM-dd-yyyy")).format(Calendar.getInstance().getTime());
    }


    /**
     * Formats the current time with the stored time pattern, defaulting to the 12-hour hh:mm:ss a.
     */
    private String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mSP.getString(mContext, "hh:mm:ss", "hh:mm:ss a"));
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        return simpleDateFormat.format(instance.getTime());
    }

    @Override
    public int getItemCount() {
        // The row count follows the titles array alone.
        return setting_entries.length;
    }


    /**
     * Holds the views of one row, looked up once by id when the row layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView tv_main_Title, tv_sub_title;
        LinearLayout linearLayout;
        View divider;

        public ViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            tv_main_Title = view.findViewById(R.id.setting_Main_tv);
            tv_sub_title = view.findViewById(R.id.setting_sub_tv);
            linearLayout = view.findViewById(R.id.linear);
            divider = view.findViewById(R.id.divider);


        }
    }
}
