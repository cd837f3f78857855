/*
 * Same selection logic as LanguageAdapter, with the design_language row and no outside listener:
 * rows show language names and mark the one at the stored SELECTPOSITIONLANGUAGE index. A tap
 * stores the new index and language name in SP, then rebinds all rows.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class LanguagePageAdapter extends RecyclerView.Adapter<LanguagePageAdapter.ViewHolder> {
    onRecyclerClickListener mlan_Recycle;
    int selectedd_position = 0;
    String[] lan_entries;
    Context mContext;
    SP mSP;

    /**
     * Takes no click listener, so a selection shows its effect only through the SP values and the
     * rebind.
     */
    public LanguagePageAdapter(String[] lan_entries, Context mContext) {
        this.lan_entries = lan_entries;
        this.mContext = mContext;
        mSP = new SP(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_language, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_languageName.setText(lan_entries[position]);

        // Default 0 marks the first entry when no choice has been saved yet.
        selectedd_position = mSP.getInteger(mContext, "SELECTPOSITIONLANGUAGE", 0);
        if (position == selectedd_position) {
            holder.rel_imageDone.setVisibility(View.VISIBLE);
        } else {
            holder.rel_imageDone.setVisibility(View.GONE);
        }

        // The click is bound to the name text only, so taps elsewhere in the row do not change the
        // selection.
        holder.tv_languageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A NO_POSITION result (-1) is saved as the index and matches no name branch
                // below.
                selectedd_position = holder.getAdapterPosition();
                mSP.setInteger(mContext, "SELECTPOSITIONLANGUAGE", selectedd_position);
                // Indexes 0 to 8 map to fixed names in the same order as LanguageAdapter; a
                // lan_entries array in another order would save a name that differs from the label
                // tapped.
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
                // Rebinding all rows moves the done indicator from the old row to the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lan_entries.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_languageName;
        /**
         * Shown only on the row whose index equals the stored selection, hidden otherwise.
         */
        RelativeLayout rel_imageDone;

        public ViewHolder(View v) {
            super(v);
            tv_languageName = v.findViewById(R.id.tv_languageName);
            rel_imageDone = v.findViewById(R.id.rel_imageDone);
        }
    }
}
