package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;

import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

/**
 * Picker for the distance unit. The chosen row is saved under "unit_pos" (0 when none is saved)
 * and its label under "Matric_metric", as UnitActivity.save maps them.
 */
public class UnitAdapter extends PickerAdapter {

    public UnitAdapter(String[] entries, Context mContext, onRecyclerClickListener listener) {
        super(entries, mContext, listener, "unit_pos", 0, "Matric_metric", new String[]{"Metric - meters", "Imperial - feet"});
    }
}
