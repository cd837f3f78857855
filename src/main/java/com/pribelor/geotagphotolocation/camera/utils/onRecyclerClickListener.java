package com.pribelor.geotagphotolocation.camera.utils;

import android.view.View;

/**
 * Tells a screen which row of a list was tapped.
 */
public interface onRecyclerClickListener {
    void setOnItemClickListener(int position, View view);
}
