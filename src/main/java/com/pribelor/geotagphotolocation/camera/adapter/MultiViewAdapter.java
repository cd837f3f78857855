/*
 * Builds the camera settings menu: each row shows a name and icon from resources plus the current
 * value of one setting, read from SP at bind time. Row 0 is the aspect ratio and row 2 the flash
 * mode, both stored per camera facing. Row 1 is the grid, row 3 the capture timer, and row 4 an
 * ON/OFF flag. A tap only forwards the row position to the listener. The listener is expected to
 * change the setting and then call refreshAdapter so the rows re-read their values.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.SP_Keys;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.size.Size;

import java.util.List;

public class MultiViewAdapter extends RecyclerView.Adapter<MultiViewAdapter.MyViewHolder> {
    Context mContext;
    String[] name_Entries;
    TypedArray name_image;
    SP mSP;
    int selctedPos;
    CameraView camera;
    List<Size> mRatio_List;
    HelperClass helperClass;
    private final String[] mGridNameList;
    onRecyclerClickListener mOnRecyclerClickListener;
    String[] Flash_entries, Timer_entries;

    /**
     * The camera is queried on each bind for its current facing, so the ratio and flash rows
     * follow a switch between front and back.
     */
    public MultiViewAdapter(CameraActivity mContext, List<Size> mRatio_List, Grid[] mGridList, CameraView camera, onRecyclerClickListener mOnRecyclerClickListener) {
        this.mContext = mContext;
        mSP = new SP(mContext);
        this.camera = camera;
        this.mRatio_List = mRatio_List;
        this.helperClass = new HelperClass(mContext);
        // Flash labels are indexed by the stored flash position, so the array must be longer than
        // any saved value.
        Flash_entries = this.mContext.getResources().getStringArray(R.array.flash_name_entries);
        Timer_entries = this.mContext.getResources().getStringArray(R.array.timer_name_entries);
        this.mOnRecyclerClickListener = mOnRecyclerClickListener;

        selctedPos = mSP.getInteger(mContext, "RATIO_POSSSSS", 0);

        name_Entries = this.mContext.getResources().getStringArray(R.array.name_Selection);
        // Icons run parallel to name_Entries: row i gets the drawable at entry i of this array.
        name_image = mContext.getResources().obtainTypedArray(R.array.name_Selection_Drawable_entries);

        selctedGridPos = mSP.getInteger(mContext, "GRID_POS", 0);


        // Grid labels are indexed by the stored GRID_POS value, default 0.
        mGridNameList = this.mContext.getResources().getStringArray(R.array.grid_entries);
    }

    /**
     * Stores the position and rebinds every row. Since each row reads its value from SP during
     * bind, values saved before this call appear on screen.
     */
    public void refreshAdapter(int position) {
        this.selctedPos = position;
        notifyDataSetChanged();
    }

    Grid[] mGridList;

    public MultiViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiview_design, parent, false);
        return new MultiViewAdapter.MyViewHolder(v);
    }

    int selctedGridPos;

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(name_Entries[position]);
        holder.img_icon_.setImageResource(name_image.getResourceId(position, 0));

        if (position == 0) {
            // The key depends on the facing ordinal; with nothing stored, the default comes from
            // helperClass.setposratio. The result must be a valid index into mRatio_List.
            int RatioPosition = mSP.getInteger(mContext, SP.getRatioPos_Key(camera.getFacing().ordinal()), helperClass.setposratio(mContext, mRatio_List));
            // The label is built from the chosen size's width and height, with a trailing space
            // appended.
            String ratioLabel = HelperClass.getAspectRatioMPString(mContext.getResources(), mRatio_List.get(RatioPosition).getWidth(), mRatio_List.get(RatioPosition).getHeight(), true) + " ";
            holder.tv_value.setText(ratioLabel);
        }
        if (position == 1) {
            int mGridPos = mSP.getInteger(mContext, "GRID_POS", 0);
            holder.tv_value.setText("" + mGridNameList[mGridPos]);
        }
        if (position == 2) {
            // Flash uses a per-facing key with default 0, the first flash label.
            int position1 = mSP.getInteger(mContext, SP_Keys.getFlashPos(camera.getFacing().ordinal()), 0);
            holder.tv_value.setText(Flash_entries[position1]);
        }
        if (position == 3) {
            // Holds a number of seconds, not an index: 3, 5 and 10 map to labels, and any other
            // value, including the default 0, shows OFF. For example, a stored 5 shows 5 Sec.
            int mTimerPostion = mSP.getInteger(mContext, "capture_timer", 0);
            String TimerName="OFF";
            if (mTimerPostion == 3) {
                TimerName="3 Sec";
            } else if (mTimerPostion == 5) {
                TimerName="5 Sec";
            } else if (mTimerPostion == 10) {
                TimerName="10 Sec";
            }else {
                TimerName="OFF";
            }
            holder.tv_value.setText(TimerName);
        }
        if (position == 4) {
            // Only the exact string OFF shows OFF; a missing key defaults to ON, and any other
            // value also shows ON.
            if (mSP.getString(mContext, "POSITIONCAMERAAABK", "ON").equals("OFF")) {
                holder.tv_value.setText("OFF");
            } else {
                holder.tv_value.setText("ON");
            }
        }
        holder.rel_Main_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be used without a listener; taps then do
                // nothing.
                if (mOnRecyclerClickListener != null) {
                    mOnRecyclerClickListener.setOnItemClickListener(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from name_Selection, so the icon array and the value branches above
        // must cover every index in it.
        return name_Entries.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon_;
        TextView tv_name, tv_value;
        RelativeLayout rel_Main_View;
        RecyclerView r1_right;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_icon_ = itemView.findViewById(R.id.img_icon_);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_value = itemView.findViewById(R.id.tv_value);
            rel_Main_View = itemView.findViewById(R.id.rel_Main_View);
        }
    }

}
