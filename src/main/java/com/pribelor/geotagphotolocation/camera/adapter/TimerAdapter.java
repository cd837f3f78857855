/*
 * Lists timer choices from the timer_name_entries string array and highlights the one matching the
 * saved capture timer. The constructor converts the saved value into a row index. Binding paints
 * the selected row and resets the rest, and taps go to the listener by position. After the caller
 * handles a tap, it calls refreshAdapter to move the highlight.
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

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;
import com.otaliastudios.cameraview.CameraView;

public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.ViewHolder> {
    CameraView camera;
    Context mContext;
    String[] Flash_entries;
    onRecyclerClickListener mOnRecyclerClickListener;
    String option;
    SP mSP;
    String[] Timer_entries;
    /**
     * Row index of the highlighted choice, not a number of seconds.
     */
    int selctedPos = 0;

    public TimerAdapter(Context context, CameraView cameraView, String optionName, onRecyclerClickListener listener) {
        Flash_entries = context.getResources().getStringArray(R.array.flash_name_entries);
        Timer_entries = context.getResources().getStringArray(R.array.timer_name_entries);
        mContext = context;
        camera = cameraView;
        option = optionName;
        mOnRecyclerClickListener = listener;
        mSP = new SP(context);

        // Stored value is the timer in seconds; map it to its list position
        selctedPos = mSP.getInteger(context, "capture_timer", 0);
        // For example, a stored 5 becomes row 1, while the default 0 or any value other than 3, 5
        // or 10 lands on row 3.
        if (selctedPos == 3) {
            selctedPos = 0;
        } else if (selctedPos == 5) {
            selctedPos = 1;
        } else if (selctedPos == 10) {
            selctedPos = 2;
        } else {
            selctedPos = 3;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_grid_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tv_grid.setText(Timer_entries[position]);
        // Each bind sets both the background and the text colour, so recycled rows never keep a
        // stale highlight.
        if (selctedPos == position) {
            viewHolder.main_layout.setBackground(mContext.getResources().getDrawable(R.drawable.selected_background));
            viewHolder.tv_grid.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            viewHolder.main_layout.setBackground(null);
            viewHolder.tv_grid.setTextColor(mContext.getResources().getColor(R.color._bebebe));
        }

        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when no listener was given.
                if (mOnRecyclerClickListener != null) {
                    mOnRecyclerClickListener.setOnItemClickListener(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the timer array, so the fallback row 3 is only highlighted if
        // the array has at least four entries.
        return Timer_entries.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTick;
        TextView tv_grid;
        LinearLayout main_layout;

        public ViewHolder(View view) {
            super(view);
            tv_grid = view.findViewById(R.id.tv_grid);
            main_layout = view.findViewById(R.id.rel_main);

        }
    }

    /**
     * Sets the highlighted row directly from a list position and redraws every row; it does not
     * convert the position back to seconds or save it.
     */
    public void refreshAdapter(int pos) {
        selctedPos = pos;
        notifyDataSetChanged();
    }

}
