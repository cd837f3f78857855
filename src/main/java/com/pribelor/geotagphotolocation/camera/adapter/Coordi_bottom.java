/*
 * Shows coordinate format choices, each row with a sample of the current location rendered by
 * CommonCoordinates in that format, and checks the row whose index is saved under "coordi_pos" in
 * SP. The row index goes to CommonCoordinates as its first argument, together with a fixed tag of
 * 8 and the Context. A tap informs the listener, saves the index, stores a matching label under
 * "dec_deg", and rebinds every row. The check marks and the samples are therefore recomputed on
 * each full rebind.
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
import com.pribelor.geotagphotolocation.camera.utils.CommonCoordinates;
import com.pribelor.geotagphotolocation.camera.utils.onRecyclerClickListener;

public class Coordi_bottom extends RecyclerView.Adapter<Coordi_bottom.ViewHolder> {

    Context mContext;
    String[] coordi_entries;
    onRecyclerClickListener mcoordinate_sub_Recycle;

    public Coordi_bottom(Context mContext, String[] coordi_entries, onRecyclerClickListener coordinate_sub_Recycle) {
        this.mContext = mContext;
        this.coordi_entries = coordi_entries;
        this.mcoordinate_sub_Recycle=coordinate_sub_Recycle;
        mSP=new SP(mContext);
    }

    /**
     * This field is refreshed from SP on every bind and on every tap, so SP rather than the field
     * is the source of the selection.
     */
    int selected_position;
    SP mSP;

    String D_lati_longi,DMS_lati_longi,DeciMS_lati_longi,UTM,DMINS,Longitude,Latitude,DMicro_lati_longi;
    String strLatitude, strLongitude;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_recycler_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.main_tv1.setText(coordi_entries[position]);

        // The default of 0 checks the first row when no choice has been saved yet.
        selected_position = mSP.getInteger(mContext, "coordi_pos", 0);

        if (position == selected_position) {
            holder.img_check.setVisibility(View.VISIBLE);
        }else {
            holder.img_check.setVisibility(View.GONE);
        }
        // Rows 0 to 5 each show latitude and longitude joined by two spaces. For example, row 2
        // shows the result of getLatitudeMethod(2, 8, mContext), then two spaces, then
        // getLongitudeMethod(2, 8, mContext).
        if (position == 0) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(0,tag,mContext);
            String L_Longitude= CommonCoordinates.getLongitudeMethod(0,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"  "+L_Longitude);
        }
        if (position == 1) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(1,tag,mContext);
            String L_Longitude= CommonCoordinates.getLongitudeMethod(1,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"  "+L_Longitude);
        }

        if (position == 2) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(2,tag,mContext);
            String L_Longitude= CommonCoordinates.getLongitudeMethod(2,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"  "+L_Longitude);
        }
        if (position == 3) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(3,tag,mContext);
            String L_Longitude= CommonCoordinates.getLongitudeMethod(3,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"  "+L_Longitude);
        }

        if (position == 4) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(4,tag,mContext);
            String L_Longitude= CommonCoordinates.getLongitudeMethod(4,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"  "+L_Longitude);
        }
        if (position == 5) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(5,tag,mContext);
            String L_Longitude= CommonCoordinates.getLongitudeMethod(5,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"  "+L_Longitude);
        }
        // Row 6 shows the latitude string alone; no longitude is fetched for this format.
        if (position == 6) {
            int tag=8;
            String L_Latitude=CommonCoordinates.getLatitudeMethod(6,tag,mContext);
            holder.sub_tv1.setText(L_Latitude+"");
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the new index is saved, so it still sees the previous
                // "coordi_pos".
                mcoordinate_sub_Recycle.setOnItemClickListener(position,view);

                // The holder's current adapter position is what gets saved.
                selected_position = holder.getAdapterPosition();
                mSP.setInteger(mContext, "coordi_pos", selected_position);

                // Each index from 0 to 6 has its own label. For example, tapping row 3 saves
                // coordi_pos 3 and dec_deg "Deg Mins Secs". Any other index leaves "dec_deg"
                // unchanged.
                if(selected_position==0){
                    mSP.setString(mContext,"dec_deg","Dec Degs");
                }
                else if (selected_position == 1) {
                    mSP.setString(mContext, "dec_deg", "Dec Degs Micro");
                }
                else if (selected_position == 2) {
                    mSP.setString(mContext, "dec_deg", "Dec Mins");
                }
                else if (selected_position == 3) {
                    mSP.setString(mContext, "dec_deg", "Deg Mins Secs");
                }
                else if (selected_position == 4) {
                    mSP.setString(mContext, "dec_deg", "Dec Mins Secs");
                }
                else if (selected_position == 5) {
                    mSP.setString(mContext, "dec_deg", "UTM");
                }
                else if (selected_position == 6) {
                    mSP.setString(mContext, "dec_deg", "MGRS, USNG");
                }
                // A full rebind moves the check to the new saved index and calls CommonCoordinates
                // again for every visible row.
                Coordi_bottom.this.notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return coordi_entries.length;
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
            img_check = itemView.findViewById(R.id.img_check);
            linearLayout = itemView.findViewById(R.id.coordi_radio_liner);



        }
    }
}
