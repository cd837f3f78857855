/*
 * Lists compass reference choices in a RecyclerView and shows a check icon on the row whose index
 * is saved under "compass_pos" in SP. A tap reports the row to the onRecyclerClickListener, saves
 * the new index, writes a "true_north" label for rows 0 and 1, and rebinds every row so the check
 * moves. The saved index is the shared state: each bind reads it again from SP instead of relying
 * on the field.
 */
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

public class CompassAdapter extends RecyclerView.Adapter<CompassAdapter.ViewHolder> {


    String[] Compass_entries;
    Context mContext;
    onRecyclerClickListener mCompass_Recycle;
    /**
     * This field is overwritten from SP on every bind, so its starting value of 0 matters only
     * before the first bind.
     */
    int selectedd_position=0;
    SP mSP;

    public CompassAdapter(String[] compass_entries, Context mContext,onRecyclerClickListener compass_recycle) {
        this.Compass_entries = compass_entries;
        this.mContext = mContext;
        this.mCompass_Recycle=compass_recycle;
        mSP=new SP(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coordinates_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, final int position) {

        holder.main_tv1.setText(Compass_entries[position]);
        holder.sub_tv1.setVisibility(View.GONE);

        // The default of 0 means the first row is checked when nothing has been saved yet.
        selectedd_position = mSP.getInteger(mContext, "compass_pos", 0);

        if (position == selectedd_position) {
            holder.img_check.setVisibility(View.VISIBLE);

        }else {
            holder.img_check.setVisibility(View.GONE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the new index is saved, so anything it reads from
                // "compass_pos" still holds the previous choice.
                mCompass_Recycle.setOnItemClickListener(position,view);
                // The holder's current adapter position is saved, rather than the position
                // captured at bind time.
                selectedd_position = holder.getAdapterPosition();
                mSP.setInteger(mContext, "compass_pos", selectedd_position);

                // Only indices 0 and 1 write a label; tapping any other row leaves "true_north" at
                // its last value.
                if (selectedd_position == 0) {
                    mSP.setString(mContext, "true_north", "True North");
                }
                if (selectedd_position == 1) {
                    mSP.setString(mContext, "true_north", "Magnetic North");
                }

                // Rebinding every row lets each one re-read "compass_pos" and show or hide its own
                // check.
                CompassAdapter.this.notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return Compass_entries.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView main_tv1, sub_tv1;
        ImageView img_check;
        RelativeLayout linearLayout;
        ImageView coordi_rb;

        public ViewHolder(View itemView) {
            super(itemView);

            main_tv1 = itemView.findViewById(R.id.coordi_Main_tv);
            sub_tv1 = itemView.findViewById(R.id.coordi_sub_tv);
            coordi_rb = itemView.findViewById(R.id.coordi_radio);
            linearLayout = itemView.findViewById(R.id.coordi_radio_liner);
            img_check = itemView.findViewById(R.id.img_check);

        }
    }
}
