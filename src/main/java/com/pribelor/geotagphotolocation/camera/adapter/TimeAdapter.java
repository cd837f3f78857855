package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;

import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

/**
 * Picker for the time format. The chosen row is saved under "time_pos" (1 when none is saved)
 * and its pattern under "hh:mm:ss", as TimeFormatActivity.save maps them.
 */
public class TimeAdapter extends PickerAdapter {

    public TimeAdapter(String[] entries, Context mContext, onRecyclerClickListener listener) {
        super(entries, mContext, listener, "time_pos", 1, "hh:mm:ss", new String[]{"HH:mm:ss", "hh:mm:ss a"});
    }
}
