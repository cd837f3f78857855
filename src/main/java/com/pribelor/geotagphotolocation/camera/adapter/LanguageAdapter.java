/*
 * Shows a list of language names and checks the row whose index equals the stored
 * SELECTPOSITIONLANGUAGE preference. A tap first reports the row to the caller's listener. It then
 * saves the new index and a matching language name to SP and rebinds every row so the check moves.
 * LanguagePageAdapter below reads and writes the same two SP keys, so a choice made in either list
 * shows in the other.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    Context mContext;
    onRecyclerClickListener mlan_Recycle;
    /**
     * Overwritten from SP on every bind, so its initial 0 matters only before the first row is
     * bound.
     */
    int selectedd_position = 0;
    SP mSP;

    /**
     * The order of lan_entries must match the fixed index-to-name mapping in the click handler:
     * index 0 is saved as English, 1 as Thai, and so on up to 8.
     */
    public LanguageAdapter(String[] lan_entries, Context mContext, onRecyclerClickListener mlan_Recycle) {
        this.lan_entries = lan_entries;
        this.mContext = mContext;
        this.mlan_Recycle = mlan_Recycle;
        mSP = new SP(mContext);

    }

    String[] lan_entries;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the coordinates_bottom row layout, whose second text line is hidden on bind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coordinates_bottom, parent, false);

        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.main_tv1.setText(lan_entries[position]);
        holder.sub_tv1.setVisibility(View.GONE);

        // Re-read for each row on every bind; with nothing stored the default 0 checks the first
        // entry.
        selectedd_position = mSP.getInteger(mContext, "SELECTPOSITIONLANGUAGE", 0);
        if (position == selectedd_position) {
            holder.img_check.setVisibility(View.VISIBLE);
        } else {
            holder.img_check.setVisibility(View.GONE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the bound position before the new index and name are saved, so
                // if it reads these preferences synchronously it still sees the previous
                // selection.
                mlan_Recycle.setOnItemClickListener(position,v);
                // getAdapterPosition gives the holder's current place in the list. If it is
                // RecyclerView.NO_POSITION (-1), -1 is stored and none of the name branches match.
                selectedd_position = holder.getAdapterPosition();
                mSP.setInteger(mContext, "SELECTPOSITIONLANGUAGE", selectedd_position);
                // Only indexes 0 to 8 write a name; for any other index SELECTLANGUAGE keeps its
                // earlier value. For example, index 4 stores Spanish.
                if (selectedd_position == 0) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "English");
                }
                if (selectedd_position == 1) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "Thai");
                }
                if (selectedd_position == 2) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "Vietnamese");
                }
                if (selectedd_position == 3) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "Indonesian");
                }
                if (selectedd_position == 4) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "Spanish");
                }
                if (selectedd_position == 5) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "Portuguese");
                }
                if (selectedd_position == 6) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "Russian");
                }
                if (selectedd_position == 7) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "French");
                }
                if (selectedd_position == 8) {
                    mSP.setString(mContext, "SELECTLANGUAGE", "korean");
                }

                // A full rebind makes each row re-read SP, clearing the check on the old row and
                // showing it on the new one.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return lan_entries.length;
    }


    /**
     * Caches the row's views; linearLayout is the RelativeLayout that takes the tap and img_check
     * is the selection mark.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView main_tv1, sub_tv1;
        ImageView coordi_rb;
        RelativeLayout linearLayout;
        ImageView img_check;
        public ViewHolder(View v) {
            super(v);

            main_tv1 = v.findViewById(R.id.coordi_Main_tv);
            sub_tv1 = v.findViewById(R.id.coordi_sub_tv);
            coordi_rb = v.findViewById(R.id.coordi_radio);
            linearLayout = v.findViewById(R.id.coordi_radio_liner);
            img_check = v.findViewById(R.id.img_check);

        }
    }
}
