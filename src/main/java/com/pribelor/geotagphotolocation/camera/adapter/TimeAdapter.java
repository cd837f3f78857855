package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

/**
 * Picker for the time format. The chosen row is saved under "time_pos" (1 when none is saved)
 * and its pattern under "hh:mm:ss", as TimeFormatActivity.save maps them.
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    /**
     * The value stored under "hh:mm:ss" for each row, in the order of the rows.
     */
    static final String[] VALUES = {"HH:mm:ss", "hh:mm:ss a"};

    String[] Time_entries;
    Context mContext;
    onRecyclerClickListener mListener;
    SP mSP;

    public TimeAdapter(String[] entries, Context mContext, onRecyclerClickListener listener) {
        this.Time_entries = entries;
        this.mContext = mContext;
        this.mListener = listener;
        mSP = new SP(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coordinates_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.main_tv1.setText(Time_entries[position]);
        holder.sub_tv1.setVisibility(View.GONE);
        int selected = mSP.getInteger(mContext, "time_pos", 1);
        holder.img_check.setVisibility(position == selected ? View.VISIBLE : View.GONE);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.setOnItemClickListener(position, view);
                int selected = holder.getAdapterPosition();
                if (selected < 0 || selected >= VALUES.length) {
                    return;
                }
                mSP.setInteger(mContext, "time_pos", selected);
                mSP.setString(mContext, "hh:mm:ss", VALUES[selected]);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return Time_entries.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView main_tv1, sub_tv1;
        ImageView img_check;
        RelativeLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            main_tv1 = itemView.findViewById(R.id.coordi_Main_tv);
            sub_tv1 = itemView.findViewById(R.id.coordi_sub_tv);
            linearLayout = itemView.findViewById(R.id.coordi_radio_liner);
            img_check = itemView.findViewById(R.id.img_check);
        }
    }
}
