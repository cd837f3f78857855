/*
 * Shows the camera's available picture sizes as a selectable list. Each size is labelled with a
 * string HelperClass builds from its width and height, and the size at the selected position is
 * highlighted. The starting selection is read from SP under a key built from the current camera
 * facing, so each facing keeps its own choice. Taps are forwarded to the listener by position, and
 * the caller then calls refreshAdapter to move the highlight.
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
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.size.Size;

import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.MyViewHolder> {
    Context mContext;
    List<Size> mRatio_entries;
    onRecyclerClickListener mOnRecyclerClickListener;
    SP mSP;
    /**
     * Index into mRatio_entries of the highlighted size; a stored index beyond the list highlights
     * no row.
     */
    int selctedPos;

    public RatioAdapter(final CameraActivity cameraActivity, CameraView cameraView, List<Size> aspect_ratios, onRecyclerClickListener listener) {
        mContext = cameraActivity;
        mRatio_entries = aspect_ratios;
        mSP = new SP(cameraActivity);
        mOnRecyclerClickListener = listener;
        HelperClass mHelperClass = new HelperClass(cameraActivity);
        // Saved ratio position per camera, falling back to the helper's default
        selctedPos = mSP.getInteger(mContext, SP.getRatioPos_Key(cameraView.getFacing().ordinal()), mHelperClass.setposratio(mContext, aspect_ratios));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ration_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        if (myViewHolder instanceof MyViewHolder) {

            String ratioLabel = HelperClass.getAspectRatioMPString(mContext.getResources(), mRatio_entries.get(position).getWidth(), mRatio_entries.get(position).getHeight(), true) + " ";
            myViewHolder.tv_ratio.setText(ratioLabel);
            // Only the selected row gets the highlighted background and white text. Every other
            // row has its background cleared and gets grey text, which also resets recycled views.
            if (selctedPos == position) {
                myViewHolder.main_layout.setBackground(mContext.getResources().getDrawable(R.drawable.selected_background));
                myViewHolder.tv_ratio.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                myViewHolder.main_layout.setBackground(null);
                myViewHolder.tv_ratio.setTextColor(mContext.getResources().getColor(R.color._bebebe));
            }

            myViewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be null, in which case taps do nothing.
                    if (mOnRecyclerClickListener != null) {
                        mOnRecyclerClickListener.setOnItemClickListener(position, view);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // One row for each size in the list passed in.
        return mRatio_entries.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ratio;
        LinearLayout main_layout;


        public MyViewHolder(View view) {
            super(view);
            tv_ratio = view.findViewById(R.id.tv_grid);
            main_layout = view.findViewById(R.id.rel_main);


        }
    }


    /**
     * Moves the highlight to mPos and rebinds all rows, because both the old and the new selected
     * rows need redrawing; it does not save the choice to SP.
     */
    public void refreshAdapter(int mPos) {
        selctedPos = mPos;
        notifyDataSetChanged();
    }
}
