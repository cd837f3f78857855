/*
 * Lets the user pick one of three stamp layouts from a swipeable pager and stores the chosen page
 * index in SP under "STTAMPPPOSITION". Page 0 can be saved by anyone. Pages 1 and 2 are saved only
 * when the IS_PURCHESH_OR_NOT flag is true; otherwise Done opens a purchase dialog. On creation a
 * PurchaseHelper is built and asked for in-app purchases. Its listener sets that flag when the
 * removeads product is owned, or else fetches the product's SkuDetails so the dialog can show a
 * price and start billing. Leaving through back writes back the index that was stored when the
 * screen opened.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.pribelor.geotagphotolocation.Frgment.Layout3Fragment;
import com.pribelor.geotagphotolocation.Frgment.LayoutOneFragment;
import com.pribelor.geotagphotolocation.Frgment.LayoutTwoFragment;
import com.pribelor.geotagphotolocation.Purchase.PurchaseHelper;
import com.pribelor.geotagphotolocation.Purchase.SearchHelper;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends AppCompatActivity {


    /**
     * Index of the selected pager page. It starts at 0 and changes only in onPageSelected, so
     * pressing Done without swiping saves page 0.
     */
    int stampPosition = 0;
    /**
     * Stored index read at startup; backMethod writes it back so that leaving through back undoes
     * any save made while swiping.
     */
    int lastpos;

    SP mSP;
    private ViewPager viewPager;
    AdsView adsView;
    TextView tilte;
    RelativeLayout onBack, onDone, Reli_addview;
    BitmapDrawable bitmapDrawable;
    ImageView img_backgroung;
    /**
     * Set when loadData runs before the billing service is connected, so onServiceConnected can
     * run the deferred purchase query exactly once.
     */
    boolean isPurchaseQueryPending;
    LinearLayout ll;
    ViewStub stub;
    View inflated;

    int layoutid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        tilte = findViewById(R.id.tv_toolbar_title);
        onBack = findViewById(R.id.toolbar_back);
        onDone = findViewById(R.id.toolbar_done);
        Reli_addview = findViewById(R.id.Reli_addview);
        onDone.setVisibility(View.VISIBLE);
        viewPager = findViewById(R.id.viewpager);
        img_backgroung = findViewById(R.id.img_backgroung);
        mSP = new SP(this);
        adsView = new AdsView();
        // Creates purchaseInAppHelper before the pager and the Done handler are wired up; the
        // listener callbacks and prodialog depend on that field.
        CheckInAPP();

        TabLayout tabLayout = findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(viewPager, true);

        // Insertion order fixes the page indices: 0 is LayoutOneFragment, 1 is LayoutTwoFragment
        // and 2 is Layout3Fragment. The Done handler and the stored index both rely on this order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LayoutOneFragment(), "");
        adapter.addFragment(new LayoutTwoFragment(), "");
        adapter.addFragment(new Layout3Fragment(), "");
        viewPager.setAdapter(adapter);

        // Defaults to 0, so a first run with nothing stored restores page 0 on back.
        lastpos = mSP.getInteger(TemplateActivity.this, "STTAMPPPOSITION", 0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stampPosition = position;

                // Purchasers get the index saved on every page change. For other users nothing is
                // stored here, and saving is left to the Done handler.
                boolean isPures = mSP.getBoolean(TemplateActivity.this, HelperClass.IS_PURCHESH_OR_NOT, false);
                if (!isPures) {


                    if (HelperClass.check_internet(TemplateActivity.this)) {

                    }
                } else if (isPures) {
                    mSP.setInteger(TemplateActivity.this, "STTAMPPPOSITION", stampPosition);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        getResources().obtainTypedArray(R.array.stamp_List).recycle();

        tilte.setText(getResources().getString(R.string.template));
        // The device wallpaper, cast to BitmapDrawable, becomes this screen's background image.
        bitmapDrawable = (BitmapDrawable) WallpaperManager.getInstance(getApplicationContext()).getDrawable();
        img_backgroung.setImageDrawable(bitmapDrawable);

        AddLoad();

        onBack.setOnClickListener(v -> {

            backMethod();


        });
        onDone.setOnClickListener(view -> {
            // Page 0 is free and is saved right away. Pages 1 and 2 need the purchase flag:
            // without it, an online user sees the purchase dialog and an offline user gets a
            // snackbar. In both of those cases nothing is stored and the screen stays open.
            if (stampPosition == 0) {
                mSP.setInteger(TemplateActivity.this, "STTAMPPPOSITION", stampPosition);

                TemplateActivity.this.finish();
            } else if (stampPosition == 1 || stampPosition == 2) {

                boolean isPures = mSP.getBoolean(TemplateActivity.this, HelperClass.IS_PURCHESH_OR_NOT, false);
                if (!isPures) {
                    if (HelperClass.check_internet(TemplateActivity.this)) {
                        prodialog();

                    } else {
                        Snackbar.make(view, getResources().getString(R.string.no_internet_location), Snackbar.LENGTH_SHORT).show();
                    }

                } else if (isPures) {
                    mSP.setInteger(TemplateActivity.this, "STTAMPPPOSITION", stampPosition);

                    TemplateActivity.this.finish();

                }

            }


        });

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; backMethod then restores the index that was read
        // at startup.
        super.onBackPressed();


        backMethod();



    }

    private void backMethod() {
        // Restores lastpos, which undoes any immediate saves that onPageSelected made for
        // purchasers during this visit.
        mSP.setInteger(TemplateActivity.this, "STTAMPPPOSITION", lastpos);


        finish();
    }

    /**
     * Shows the purchase dialog. The price label is replaced only when onSkuQueryResponse has
     * filled strPrice; otherwise the layout's own text stays. Buy starts the billing flow only
     * when both the helper and mSkuDetail exist, and it dismisses the dialog whenever the device
     * is online. The purchase result comes back through onPurchasesUpdated.
     */
    private void prodialog() {
        SP mSP = new SP(TemplateActivity.this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TemplateActivity.this);
        View view = getLayoutInflater().inflate(R.layout.in_app_purchase_dialog, null);
        builder.setView(view);

        RelativeLayout rel_cross = view.findViewById(R.id.rel_cross_inApp);
        RelativeLayout buy_now = view.findViewById(R.id.btn_photos);
        TextView tv_price = view.findViewById(R.id.tv_price);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        builder.setCancelable(false);
        alertDialog.show();
        if (strPrice != null && !strPrice.isEmpty()) {
            tv_price.setText(strPrice);
        }

        rel_cross.setOnClickListener(v -> {

            alertDialog.dismiss();

        });
        buy_now.setOnClickListener(v -> {
            if (HelperClass.check_internet(TemplateActivity.this)) {


                if (purchaseInAppHelper != null && mSkuDetail != null) {
                    purchaseInAppHelper.launchBillingFLow(mSkuDetail);
                }
                alertDialog.dismiss();
            } else {
                Snackbar.make(v, getResources().getString(R.string.no_internet_location), Snackbar.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * The banner is requested only when a connection is present; offline, Reli_addview stays
     * empty.
     */
    private void AddLoad() {
        if (HelperClass.check_internet(TemplateActivity.this)) {
            adsView.loadBanner(TemplateActivity.this, Reli_addview, getResources().getString(R.string.Setting_Banner_ID));
        }

    }

    /**
     * Keeps fragments and titles in two parallel lists that share an index, so addFragment has to
     * add to both for getPageTitle to line up with getItem.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mList = new ArrayList<>();
        private final List<String> mTitleList = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mList.add(fragment);
            mTitleList.add(title);

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * Builds the helper with this activity's listener and then immediately tries the purchase
     * query.
     */
    private void CheckInAPP() {
        purchaseInAppHelper = new PurchaseHelper(this, getInAppHelperListener());
        loadData();
    }

    private void loadData() {

        // If the service is not connected yet, the query is only marked pending;
        // onServiceConnected runs it later.
        if (purchaseInAppHelper != null && purchaseInAppHelper.isServiceConnected()) {
            purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
        } else {
            isPurchaseQueryPending = true;
        }


    }

    PurchaseHelper purchaseInAppHelper;

    public PurchaseHelper.PurchaseHelperListener getInAppHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                // Runs the query that loadData deferred and clears the flag, so later
                // reconnections do not query again.
                if (isPurchaseQueryPending) {
                    purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
                    isPurchaseQueryPending = false;
                }
            }

            @Override
            public void onPurchasehistoryResponse(@Nullable List<Purchase> purchaseList) {
                // Caches the purchase list in HelperClass.purchaseHistory. It then keeps the
                // wanted product id only if it belongs to a purchase in PURCHASED state, and sets
                // the purchase flag when that id is removeads. A null list changes nothing.
                if (purchaseList != null) {
                    HelperClass.purchaseHistory = purchaseList;
                    List<String> Products = new ArrayList<>();
                    Products.add("com.pribelor.geotagphotolocation.removeads");
                    List<String> queryProductsToInquireAbout = new ArrayList<>(Products);
                    //Find all the purchased ProductId
                    List<String> purchasedProductIds = SearchHelper.getPurchasedProductIdListing(purchaseList);
                    //Keep only the completed purchases in the copied list
                    List<Purchase> completedPurchases = new ArrayList<>();
                    for (Purchase purchase : purchaseList) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            completedPurchases.add(purchase);
                        }
                    }
                    // Intersects the wanted ids with the ids of completed purchases. For example,
                    // with removeads PENDING the completed list is empty, the result is empty, and
                    // the flag stays unset.
                    queryProductsToInquireAbout.retainAll(SearchHelper.getPurchasedProductIdListing(completedPurchases));
                    for (String item : queryProductsToInquireAbout) {
                        if (item.equals("com.pribelor.geotagphotolocation.removeads")) {
                            Log.e("purcase", "purchase" + queryProductsToInquireAbout);
                            mSP.setBoolean(TemplateActivity.this, HelperClass.IS_PURCHESH_OR_NOT, true);

                        }
                    }

                    //We do not want to query for purchased items
                    Products.removeAll(purchasedProductIds);

                    //Get the Sku Details of the remaining items
                    if (Products.size() > 0) {
                        // Product details are fetched only for ids that appear in no purchase of
                        // any state. So a pending removeads purchase also skips this query,
                        // leaving strPrice empty and mSkuDetail null.
                        purchaseInAppHelper.getSkuDetails(Products, BillingClient.SkuType.INAPP);
                    }
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
                // Stores the price and the SkuDetails of removeads for prodialog; ids other than
                // removeads are ignored.
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {

                    for (SkuDetails Details : skuDetailsList) {
                        if (Details.getSku().equals("com.pribelor.geotagphotolocation.removeads")) {
                            strPrice = Details.getPrice();
                            mSkuDetail = Details;

                        }
                    }
                }
            }

            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseItemDetailsList) {
                // Only OK results are processed. Each removeads purchase goes to handlePurchase
                // whatever its state, but only a PURCHASED one sets the flag and asks for a
                // restart.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchaseItemDetailsList != null) {
                        for (Purchase purchase : purchaseItemDetailsList) {
                            if (purchase.getSku().equals("com.pribelor.geotagphotolocation.removeads")) {
                                purchaseInAppHelper.handlePurchase(purchase);
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    mSP.setBoolean(TemplateActivity.this, HelperClass.IS_PURCHESH_OR_NOT, true);

                                    createRestartDialog();
                                }
                            }
                        }
                    }
                }

            }
        };
    }

    /**
     * Shows a dialog that cannot be cancelled. Its button closes every activity of this task and
     * opens CameraActivity, so the new purchase flag is read from a fresh start. Errors while
     * building or showing the dialog are swallowed.
     */
    public void createRestartDialog() {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.congratulations));
            builder.setMessage(getResources().getString(R.string.restart_msg));
            builder.setPositiveButton(getResources().getString(R.string.restart_app), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    finishAffinity();
                    startActivity(new Intent(TemplateActivity.this, CameraActivity.class));

                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } catch (Exception e) {

        }
    }

    /**
     * Null until onSkuQueryResponse finds removeads; while it is null, Buy does not start billing.
     */
    SkuDetails mSkuDetail;
    /**
     * Starts empty, so prodialog's empty check keeps the layout's default price text until a query
     * answers.
     */
    String strPrice = "";
}
