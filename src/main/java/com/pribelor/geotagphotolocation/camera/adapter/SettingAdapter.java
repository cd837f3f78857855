/*
 * Binds a popup settings list where each row shows a title from the given array and, for the first
 * rows, a subtitle taken from stored preferences. Rows 0 to 2 show the stored text directly. Rows
 * 3 and 4 show the current date and time formatted with the stored patterns, so they reflect the
 * moment of binding. Taps are passed to the listener with the row's position.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    String sub1;
    Context mContext;
    String[] mSetting_entries;
    onRecyclerClickListener mcoordinateRecycle;
    SP mSP;

    public SettingAdapter(Context context, String[] settingEntries, onRecyclerClickListener listener) {
        mContext = context;
        mSetting_entries = settingEntries;
        mcoordinateRecycle = listener;
        mSP = new SP(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_setting_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            viewHolder.main_tv.setText(mSetting_entries[position]);
        }
        // Rows 0 to 5 make the subtitle visible; rows after that leave its visibility as it was.
        if (position <= 5) {
            viewHolder.sub_tv.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            sub1 = mSP.getString(mContext, "dec_deg", "Dec Degs");
            viewHolder.sub_tv.setText(sub1);
        }
        if (position == 1) {
            sub1 = mSP.getString(mContext, "true_north", "True North");
            viewHolder.sub_tv.setText(sub1);
        }
        if (position == 2) {
            sub1 = mSP.getString(mContext, "Matric_metric", "Metric - meters");
            viewHolder.sub_tv.setText(sub1);
        }

        if (position == 3) {
            // Shows today's date formatted with the stored pattern rather than the pattern itself;
            // with the default MM-dd-yyyy this is month, day and four-digit year joined by
            // hyphens.
            viewHolder.sub_tv.setText(getCurrentDate());
        }
        if (position == 4) {
            viewHolder.sub_tv.setText(getCurrentTime());
        }
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                mcoordinateRecycle.setOnItemClickListener(position, view);
            }
        });
    }

    /**
     * Builds the current time through a Calendar set to System.currentTimeMillis and formats it
     * with the stored pattern; the default hh:mm:ss a gives a 12-hour clock with an AM/PM marker.
     */
    private String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mSP.getString(mContext, "hh:mm:ss", "hh:mm:ss a"));
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        return simpleDateFormat.format(instance.getTime());
    }

    private String getCurrentDate() {
        return new SimpleDateFormat(mSP.getString(mContext, "dd_mm_yyyy", "MM-dd-yyyy")).format(Calendar.getInstance().getTime());
    }

    @Override
    public int getItemCount() {
        // One row for each title.
        return mSetting_entries.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView main_tv, sub_tv;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            main_tv = view.findViewById(R.id.setting_Main_tv);
            sub_tv = view.findViewById(R.id.setting_sub_tv);
            linearLayout = view.findViewById(R.id.linear);
        }
    }
}
