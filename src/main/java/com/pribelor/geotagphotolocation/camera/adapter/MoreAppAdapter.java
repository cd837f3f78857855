/*
 * Lists other apps, each a data entry with a name, a description and an icon that Glide loads from
 * a URL. Tapping the row or its install button runs the same action: open the app when it is
 * installed and launchable, otherwise try its short URL and then a market URI. A snackbar appears
 * when neither can be opened or when there is no connection.
 */
package com.pribelor.geotagphotolocation.camera.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelor.geotagphotolocation.Model.data;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.HelperClass;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItemName;
        TextView mItemDesc;
        ImageView mImageIcon;
        Button btnInstall;

        public ViewHolder(View v) {
            super(v);
            mItemName = v.findViewById(R.id.text_view_app_name);
            mItemDesc = v.findViewById(R.id.text_view_app_desc);
            mImageIcon = v.findViewById(R.id.image_icon);
            btnInstall = v.findViewById(R.id.btnInstall);
        }
    }

    Context mContext;
    /**
     * Kept as passed in, not copied; bind and click handlers read it later by position, so changes
     * to it need the matching notify call.
     */
    ArrayList<data> moreApp_entries;

    public MoreAppAdapter(Context mContext, ArrayList<data> moreApp_entries) {
        this.mContext = mContext;
        this.moreApp_entries = moreApp_entries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_design, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.mItemName.setText("" + moreApp_entries.get(position).getApp_name());
            holder.mItemDesc.setText("" + moreApp_entries.get(position).getApp_desc());
            // Glide loads the icon asynchronously into the recycled ImageView, bound to mContext.
            Glide.with(mContext).load(moreApp_entries.get(position).getApp_icon_url()).into(holder.mImageIcon);


            // The row and the install button share one action; both use the position captured at
            // this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAppIsInstallOrNot(moreApp_entries.get(position).getApp_package_name(), moreApp_entries.get(position).getApp_short_url(), v);
                }
            });

            holder.btnInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAppIsInstallOrNot(moreApp_entries.get(position).getApp_package_name(), moreApp_entries.get(position).getApp_short_url(), v);
                }
            });
        }catch (Exception e){

        }
    }
    /**
     * Order of attempts: launch the app if it is installed and has a launcher. Otherwise, when online, try the short
     * URL, then the market: URI, and show a snackbar only when neither resolves. When offline,
     * only the no-internet message is shown.
     */
    private void checkAppIsInstallOrNot(String app_package_name, String app_short_url, View v) {
        // Both checks must pass: a package that is installed but has no launcher activity falls
        // through to the store path.
        if (appInstalledOrNot(app_package_name) && mContext.getPackageManager().getLaunchIntentForPackage(app_package_name) != null) {
            PackageManager manager = mContext.getPackageManager();
            // Wraps a copy of the launch intent in a one-element array for startActivities.
            Intent i = new Intent(manager.getLaunchIntentForPackage(app_package_name));
            Intent[] intents = {i};
            mContext.startActivities(intents);
        } else {
            // The store links are tried only when HelperClass.check_internet returns true.
            if (HelperClass.check_internet(mContext)){
                final Intent intent_app = new Intent(Intent.ACTION_VIEW);
                intent_app.setData(Uri.parse(app_short_url));
                // The same intent object is reused: if the short URL has no handler, only its data
                // is replaced with the market URI.
                if (!MyStartActivity(mContext, intent_app)) {
                    intent_app.setData(Uri.parse("market://details?id=" + app_package_name));
                    if (!MyStartActivity(mContext, intent_app)) {
                        HelperClass.showSnackBar(v, "Application Not Available");
                    }
                }
            }else {
                HelperClass.showSnackBar(v,mContext.getResources().getString(R.string.no_internet_location));
            }

        }
    }
    /**
     * Returns false only for ActivityNotFoundException, which means no activity handles the
     * intent; any other exception from startActivity propagates to the caller.
     */
    private boolean MyStartActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package not found, which is mapped to
     * false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }


    @Override
    public int getItemCount() {
        // Row count follows the list's current size.
        return moreApp_entries.size();
    }
}
