/*
 * Shows a list of text rows with a check mark on the row whose index is saved in SP under
 * positionKey, or on defaultPosition when nothing is saved. A tap first tells the listener. It
 * then saves the row's index under positionKey and that row's entry from values under valueKey,
 * and rebinds every row so the mark moves. Subclasses supply only the keys, the default row and
 * the values. For example, tapping the first row of TimeAdapter saves 0 under "time_pos" and
 * "HH:mm:ss" under "hh:mm:ss".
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

/**
 * A settings picker shaped like DateAdapter: the chosen row is saved under positionKey and the
 * row's value under valueKey.
 */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> {

    /**
     * Rows of entries and values match by index. A row past the end of values is still shown, but
     * a tap on it saves nothing.
     */
    String[] entries;
    Context mContext;
    onRecyclerClickListener mListener;
    SP mSP;
    private final String positionKey;
    private final int defaultPosition;
    private final String valueKey;
    /**
     * The value stored under valueKey for each row, in the order of the rows.
     */
    private final String[] values;

    /**
     * Package-private, so only adapters in this package, such as TimeAdapter and UnitAdapter, can
     * build one. mSP is made once here and reused by every bind and tap.
     */
    PickerAdapter(String[] entries, Context mContext, onRecyclerClickListener listener,
                  String positionKey, int defaultPosition, String valueKey, String[] values) {
        this.entries = entries;
        this.mContext = mContext;
        this.mListener = listener;
        this.positionKey = positionKey;
        this.defaultPosition = defaultPosition;
        this.valueKey = valueKey;
        this.values = values;
        mSP = new SP(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coordinates_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.main_tv1.setText(entries[position]);
        holder.sub_tv1.setVisibility(View.GONE);
        // Read on every bind rather than cached, so after notifyDataSetChanged each row compares
        // itself with the index that was just saved.
        int selected = mSP.getInteger(mContext, positionKey, defaultPosition);
        holder.img_check.setVisibility(position == selected ? View.VISIBLE : View.GONE);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the bound position before any check, so it is called even when
                // the tap is then ignored below.
                mListener.setOnItemClickListener(position, view);
                // The holder's current position, not the captured one, decides what is saved. It
                // is -1 when the holder has no position, and the check below rejects that.
                int selected = holder.getAdapterPosition();
                if (selected < 0 || selected >= values.length) {
                    return;
                }
                mSP.setInteger(mContext, positionKey, selected);
                mSP.setString(mContext, valueKey, values[selected]);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.length;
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
