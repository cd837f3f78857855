/*
 * Shows flash mode names from the flash_name_entries resource as a selectable list. The row at
 * selctedPos gets selected_background and white text, and every other row is drawn plain in the
 * _bebebe color. Tapping a row only forwards it to onRecyclerClickListener; nothing is saved here,
 * and the highlight moves only when the caller calls refreshAdapter. The CameraView is used in the
 * constructor to choose which saved position to start from.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.SP_Keys;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;
import com.otaliastudios.cameraview.CameraView;

public class FlashAdapter extends RecyclerView.Adapter<FlashAdapter.ViewHolder> {
    Context mContext;
    String[] Flash_entries, Timer_entries;
    /**
     * The only record of the highlighted row; it is set by the constructor and by refreshAdapter.
     */
    int selctedPos = 0;
    SP mSP;
    CameraView camera;
    String option;
    onRecyclerClickListener mOnRecyclerClickListener;

    public FlashAdapter(Context mContext, CameraView camera, String option, onRecyclerClickListener onRecyclerClickListener) {
        Flash_entries = mContext.getResources().getStringArray(R.array.flash_name_entries);

        Timer_entries = mContext.getResources().getStringArray(R.array.timer_name_entries);

        this.mContext = mContext;
        this.camera = camera;
        this.option = option;
        this.mOnRecyclerClickListener = onRecyclerClickListener;
        mSP = new SP(mContext);
        // The saved key is derived from camera.getFacing().ordinal(), so the starting highlight depends on
        // which camera is active when the adapter is built. With nothing saved, row 0 is
        // highlighted.
        selctedPos = mSP.getInteger(mContext, SP_Keys.getFlashPos(camera.getFacing().ordinal()), 0);

    }

    /**
     * Saving or applying the chosen mode is left to the caller; this method only moves the
     * highlight and redraws every row.
     */
    public void refreshAdapter(int pos) {
        this.selctedPos = pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grid_dialog, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // The row count also comes from Flash_entries, so every bound position has a label.
        viewHolder.tv_grid.setText(Flash_entries[position]);
        // Both branches set the background and the text color because recycled views can still
        // carry the look of the row they last showed.
        if (selctedPos == position) {
            int color = mContext.getResources().getColor(R.color.colorWhite);
            viewHolder.main_layout.setBackground(mContext.getResources().getDrawable(R.drawable.selected_background));
            viewHolder.tv_grid.setTextColor(color);
        } else {
            int color = mContext.getResources().getColor(R.color._bebebe);
            viewHolder.main_layout.setBackground(null);
            viewHolder.tv_grid.setTextColor(color);
        }
        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (FlashAdapter.this.mOnRecyclerClickListener != null) {
                    // The position passed on is the one captured when the row was bound.
                    FlashAdapter.this.mOnRecyclerClickListener.setOnItemClickListener(position, view);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return Flash_entries.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_grid;
        ImageView imgTick;
        LinearLayout main_layout;

        public ViewHolder(View v) {
            super(v);

            tv_grid = v.findViewById(R.id.tv_grid);
            main_layout = v.findViewById(R.id.rel_main);

        }
    }
}
