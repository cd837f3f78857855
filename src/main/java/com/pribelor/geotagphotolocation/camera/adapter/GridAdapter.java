/*
 * Lists camera Grid values as selectable cells and highlights the one at selctedPos with
 * selected_background and white text, drawing the others plain in the _bebebe color. The starting
 * highlight is read once from "GRID_POS" in SP, with row 0 as the default. Taps only reach the
 * onRecyclerClickListener, and the highlight moves when the caller calls refreshAdapter.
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
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;
import com.otaliastudios.cameraview.controls.Grid;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyViewHolder> {
    Context mContext;
    Grid[] mGrid_entries;
    String[] mGridNameList;
    /**
     * Read from SP only in the constructor, so a later change to "GRID_POS" is not shown until
     * refreshAdapter is called or a new adapter is built.
     */
    int selctedPos;
    SP mSP;
    onRecyclerClickListener mOnRecyclerClickListener;
    public GridAdapter(Context mContext, Grid[] gird_entries, onRecyclerClickListener onRecyclerClickListener) {
        this.mContext=mContext;
        this.mGrid_entries=gird_entries;

        mSP = new SP(this.mContext);
        this.mOnRecyclerClickListener = onRecyclerClickListener;
        selctedPos= mSP.getInteger(this.mContext, "GRID_POS", 0);
    }
    /**
     * Moves the highlight to pos and redraws every row; storing the choice is left to the caller.
     */
    public void refreshAdapter(int pos){
        this.selctedPos=pos;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grid_dialog, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {


        if (viewHolder instanceof MyViewHolder) {
            // Concatenating with "" turns each Grid value into its toString text for the label.
            viewHolder.tv_grid.setText(mGrid_entries[position] + "");
            // Both branches reset the background and the text color, so a recycled cell never
            // keeps the previous row's highlight.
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
                    // Without a listener, a tap has no effect.
                    if (GridAdapter.this.mOnRecyclerClickListener != null) {
                        GridAdapter.this.mOnRecyclerClickListener.setOnItemClickListener(position, view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The cell count follows the Grid array passed to the constructor.
        return mGrid_entries.length;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_grid;
        ImageView imgTick;
        LinearLayout main_layout;

        public MyViewHolder(View v) {
            super(v);

            tv_grid = v.findViewById(R.id.tv_grid);
            main_layout = v.findViewById(R.id.rel_main);
        }
    }
}
