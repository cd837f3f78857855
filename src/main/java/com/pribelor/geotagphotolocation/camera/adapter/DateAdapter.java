/*
 * Lets the user pick one of three date patterns and checks the row whose index is saved under
 * "date_pos" in SP. A tap reports the row to the listener, saves the index, stores the pattern
 * paired with that index under "dd_mm_yyyy", and rebinds all rows so the check moves. Later code
 * can read the stored pattern string without knowing the row order.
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

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {


    String[] Date_entries;
    Context mContext;
    onRecyclerClickListener mDate_Recycle;
    int selectedd_position = 0;
    SP mSP;

    public DateAdapter(String[] date_entries, Context mContext, onRecyclerClickListener date_recycle) {
        this.Date_entries = date_entries;
        this.mContext = mContext;
        this.mDate_Recycle = date_recycle;
        mSP = new SP(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coordinates_bottom, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Patterns for rows 0, 1 and 2 in that order; in Java date pattern letters, dd is the day, MM
     * the month and yyyy the year.
     */
    public static final String DATE_FORMAT_0 = "dd-MM-yyyy";
    public static final String DATE_FORMAT_1 = "MM-dd-yyyy";
    public static final String DATE_FORMAT_2 = "yyyy-MM-dd";

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.main_tv1.setText(Date_entries[position]);
        holder.sub_tv1.setVisibility(View.GONE);

        // The default here is 1, unlike the compass and coordinate lists, so with nothing saved
        // the second row is checked, which pairs with DATE_FORMAT_1.
        selectedd_position = mSP.getInteger(mContext, "date_pos", 1);

        if (position == selectedd_position) {
            holder.img_check.setVisibility(View.VISIBLE);
        } else {
            holder.img_check.setVisibility(View.GONE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before "date_pos" is updated, so it still sees the old
                // index.
                mDate_Recycle.setOnItemClickListener(position, view);
                selectedd_position = holder.getAdapterPosition();
                // The key "dd_mm_yyyy" holds whichever pattern was chosen, which may be
                // month-first or year-first despite the key's name.
                mSP.setInteger(mContext, "date_pos", selectedd_position);

                // Index 0 maps to DATE_FORMAT_0, 1 to DATE_FORMAT_1 and 2 to DATE_FORMAT_2; any
                // other index leaves the stored pattern unchanged.
                if (selectedd_position == 0) {
                    mSP.setString(mContext, "dd_mm_yyyy", DATE_FORMAT_0);
                }

                if (selectedd_position == 1) {
                    mSP.setString(mContext, "dd_mm_yyyy", DATE_FORMAT_1);
                }

                if (selectedd_position == 2) {
                    mSP.setString(mContext, "dd_mm_yyyy", DATE_FORMAT_2);
                }

                // Each row re-reads "date_pos" on rebind, which moves the check.
                DateAdapter.this.notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return Date_entries.length;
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
