/*
 * Static helpers for the camera screen: network and GPS checks, message, rating, GPS-settings and
 * progress dialogs, store, share and support-email intents, camera size labels, locale switching,
 * date text with ordinal days, and logo sizing. Most helpers take a Context or Activity and act at
 * once, but a few share static state. startFull carries the star choice from the star listeners to
 * the Yes button in showRateDialogs. mProgressDialog links showProgressDialog to
 * dismissProgressDialog, and main_activity, set by the constructor, is read by reportBug. The
 * rating flow can lead into a second dialog and then the store listing, while reportBug gathers
 * saved settings, purchases and device details into one email body.
 */
package com.pribelor.geotagphotolocation.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.pribelor.geotagphotolocation.R;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most members are static; the constructor just publishes the camera activity into the shared
 * main_activity field that reportBug later reads.
 */
public class HelperClass {

    /**
     * getLogoSize adds 5 to this, so 15 is the fallback logo percentage of the shorter screen side
     * when nothing is stored.
     */
    public static final int DEFAULT_FONT_SIZE = 10;
    /**
     * Shared across all callers; each new HelperClass replaces it, and reportBug calls getAddress
     * on it, so an instance has to be built before a bug report is sent.
     */
    public static CameraActivity main_activity;
    /**
     * Evaluated once, when the class loads, from the public DCIM/Camera folder.
     */
    public static String PATH_MAIN = Environment.getExternalStoragePublicDirectory("/DCIM/Camera/").getPath();
    public static String Client_id = "";
    public static String Client_secret = "";
    public static String Refersh_token = "";
    public static String grant_type = "";

    public static ArrayList<String> f = new ArrayList<>();
    public static File[] listFile = null;
    public static ProgressDialog pDownloadDialog;
    /**
     * Rating state for showRateDialogs: 0 means no star chosen, 1 means one to four stars, 2 means
     * five stars.
     */
    public static int startFull;
    public static boolean IS_ADS;
    public static String IS_PURCHESH_OR_NOT = "isPurcheshOrNot";
    public static String IS_FROM_NOTIFICATION = "isfromnotification";
    public static String IS_FROM_NOTIFICATION_MESSAGE = "isfromnotificationmessage";
    public static String IS_FROM_NOTIFICATION_type = "isfromnotificationtype";
    public static String deviceConnectiontype = "Mobile";
    /**
     * Read by reportBug; when it is null or empty, no PRO tag or order list is added to the
     * report.
     */
    public static List<Purchase> purchaseHistory;
    public static String SHARE = "share";
    public static String RATE = "rate";
    static Boolean isInternetPresent = false;
    static AlertDialog alertSimpleDialog = null;
    public static String KEY_NOTIFICATION = "notification";
    public static String KEY_NOTIFY_ME = "notify_me";
    public static String KEY_ID = "id";
    public static String KEY_COUNT = "appCount";
    /**
     * Holds the most recent dialog from showProgressDialog so dismissProgressDialog can close it;
     * a second show call replaces the reference.
     */
    private static ProgressDialog mProgressDialog;
    private static Typeface face;
    private static RatingBar rating_bar;
    private static TextView mTextViewRatingValue;

    /*Google Play Console*/
    public static final String PRODUCT_ID_ALL = "com.timestampcamera.autodatetimestamp.full";
    public static final String LICENSE_KEY="YOUR_LICENSE_KEY";

    public static void showSnackBar(View v, String message) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing.
        Snackbar.make(v, "" + message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Returns false for a null context or when there is no active network; a network that is still
     * connecting already counts as present.
     */
    public static Boolean check_internet(Context context) {
        Boolean check = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                check = true;
            }
        }
        return check;
    }

    public HelperClass(CameraActivity main_activity) {
        HelperClass.main_activity = main_activity;
    }


    public static void showDialog(Activity activity, String title, String msg_string) {
        // Logged at error level under a fixed tag, so each dialog title appears in the log.
        Log.e("::OneSignalExample::", "showDialog: " + title);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog is not cancelable, so the Ok button, which just dismisses it, is the way out.
        builder.setMessage(msg_string)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }

                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    /**
     * Shows a non-cancelable five-star dialog. The star taps record the choice in startFull, and
     * Yes then either thanks the user, offers the store listing, or asks for a star if none was
     * chosen.
     */
    public static void showRateDialogs(final Activity activity) {

        // Reset on each opening because the field is static; otherwise a choice from an earlier
        // dialog could unlock Yes with no star tapped.
        startFull = 0;
        SP mSP = new SP(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rate, null);
        builder.setView(dialogView);

        RelativeLayout rel_alert = dialogView.findViewById(R.id.li_alert);
        TextView rate_tv = dialogView.findViewById(R.id.tv_alert);
        TextView tv_title1 = dialogView.findViewById(R.id.alert_tv);
        TextView tv_title2 = dialogView.findViewById(R.id.tv1_alert);
        ImageView img_star1 = dialogView.findViewById(R.id.img_star1);
        ImageView img_star2 = dialogView.findViewById(R.id.img_star2);
        ImageView img_star3 = dialogView.findViewById(R.id.img_star3);
        ImageView img_star4 = dialogView.findViewById(R.id.img_star4);
        ImageView img_star5 = dialogView.findViewById(R.id.img_star5);


        final TextView yesView = dialogView.findViewById(R.id.tv_yes);
        final TextView noView = dialogView.findViewById(R.id.tv_no);
        final LinearLayout lin_gif = dialogView.findViewById(R.id.lin_gif);
        final ImageView gifView = dialogView.findViewById(R.id.img_gif);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        // The verdict label stays hidden until a star is tapped. Each star handler then hides the
        // animated hand and both titles, shows the label, and fills every star up to the tapped
        // one.
        rate_tv.setVisibility(View.GONE);
        // Glide decodes the drawable as an animated GIF for the hint image.
        Glide.with(activity).asGif().load(R.drawable.handup).into(gifView);
        img_star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_gif.setVisibility(View.INVISIBLE);
                rate_tv.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                img_star1.setImageResource(R.drawable.ic_star_fill);
                img_star2.setImageResource(R.drawable.ic_star);
                img_star3.setImageResource(R.drawable.ic_star);
                img_star4.setImageResource(R.drawable.ic_star);
                img_star5.setImageResource(R.drawable.ic_star);
                rate_tv.setText(activity.getResources().getString(R.string.Hated_it));
                startFull = 1;
            }
        });
        img_star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_gif.setVisibility(View.INVISIBLE);
                rate_tv.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                rate_tv.setText(activity.getResources().getString(R.string.Disliked_it));
                startFull = 1;
                img_star1.setImageResource(R.drawable.ic_star_fill);
                img_star2.setImageResource(R.drawable.ic_star_fill);
                img_star3.setImageResource(R.drawable.ic_star);
                img_star4.setImageResource(R.drawable.ic_star);
                img_star5.setImageResource(R.drawable.ic_star);

            }
        });
        img_star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_gif.setVisibility(View.INVISIBLE);
                rate_tv.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                rate_tv.setText(activity.getResources().getString(R.string.Its_ok));
                startFull = 1;
                img_star1.setImageResource(R.drawable.ic_star_fill);
                img_star2.setImageResource(R.drawable.ic_star_fill);
                img_star3.setImageResource(R.drawable.ic_star_fill);
                img_star4.setImageResource(R.drawable.ic_star);
                img_star5.setImageResource(R.drawable.ic_star);

            }
        });
        img_star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_gif.setVisibility(View.INVISIBLE);
                rate_tv.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                rate_tv.setText(activity.getResources().getString(R.string.Liked_it));
                startFull = 1;
                img_star1.setImageResource(R.drawable.ic_star_fill);
                img_star2.setImageResource(R.drawable.ic_star_fill);
                img_star3.setImageResource(R.drawable.ic_star_fill);
                img_star4.setImageResource(R.drawable.ic_star_fill);
                img_star5.setImageResource(R.drawable.ic_star);

            }
        });

        img_star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_gif.setVisibility(View.INVISIBLE);
                rate_tv.setVisibility(View.VISIBLE);
                tv_title1.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                rate_tv.setText(activity.getResources().getString(R.string.Loved_it));
                // Only the fifth star sets 2, which sends Yes to the store prompt instead of the
                // thank-you message.
                startFull = 2;
                img_star1.setImageResource(R.drawable.ic_star_fill);
                img_star2.setImageResource(R.drawable.ic_star_fill);
                img_star3.setImageResource(R.drawable.ic_star_fill);
                img_star4.setImageResource(R.drawable.ic_star_fill);
                img_star5.setImageResource(R.drawable.ic_star_fill);

            }
        });

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startFull > 0) {
                    // The value 1 under "alertCheck" is passed to mSP before either follow-up
                    // dialog is built.
                    mSP.setInteger(activity, "alertCheck", 1);

                    // Stars one to four get a non-cancelable thank-you message with a single OK
                    // button.
                    if (startFull == 1) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCancelable(false);
                        builder.setMessage(activity.getResources().getString(R.string.thankYouForRate));
                        builder.setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    // Five stars open a second non-cancelable dialog from playstorerate_dialog,
                    // whose own Yes and No views are looked up in its freshly inflated layout.
                    if (startFull == 2) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.playstorerate_dialog, null);
                        builder.setView(dialogView);
                        builder.setCancelable(false);
                        final AlertDialog alertDialog = builder.create();

                        TextView yesView = dialogView.findViewById(R.id.tv_yesPlaystore);
                        TextView noView = dialogView.findViewById(R.id.tv_noPlaystore);
                        noView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        yesView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String thisApp = activity.getPackageName();
                                try {
                                    // The market scheme opens the store app; if no app handles it,
                                    // the same listing opens at its https address.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + thisApp)));
                                } catch (ActivityNotFoundException anfe) {
                                    activity.startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + thisApp)));
                                }
                                alertDialog.dismiss();
                            }

                        });

                        alertDialog.show();
                    }

                    // This refers to the rating dialog, since the store dialog's variable belongs
                    // to the block above; any follow-up dialog stays on screen by itself.
                    alertDialog.dismiss();
                } else {
                    // The saved language is applied again before the string is read, so the prompt
                    // appears in the chosen language.
                    loadlocate(activity);
                    Snackbar snack = Snackbar.make(rel_alert, ""+activity.getResources().getString(R.string.ChooseshinigStar), Snackbar.LENGTH_SHORT);
                    View view = snack.getView();
                    TextView tv = view.findViewById(R.id.snackbar_text);
                    // The Snackbar's text view is found by its id so the hint can be drawn in
                    // white.
                    tv.setTextColor(Color.WHITE);
                    snack.show();

                }
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns the index of the last size whose label contains "4:3", with -1 marking "not found".
     * With no match the last index is returned, an empty list gives -1, and a null list gives 0.
     */
    public int setposratio(Context context, List<Size> sizes) {
        int i = 0;
        int s = -1;
        if (sizes != null) {
            for (int res = 0; res < sizes.size(); res++) {
                // Labels are built in photo mode, so no burst suffix is appended before the "4:3"
                // test.
                String ratioS = getAspectRatioMPString(context.getResources(), sizes.get(res).getWidth(), sizes.get(res).getHeight(), true);
                if (ratioS.contains("4:3")) {
                    s = res;
                }
            }
            i = s;
        }
        if (i == -1) {
            i = sizes.size() - 1;
        }
        return i;
    }

    /**
     * Produces "[ratio] NMP", where the ratio is the camera library's aspect ratio of the size,
     * flipped; outside photo mode a no-burst note is appended.
     */
    public static String getAspectRatioMPString(Resources resources, int pictureWidth, int pictureHeight, boolean photoMode) {
        return "[" + AspectRatio.of(pictureWidth, pictureHeight).flip() + "] " + getMPString(pictureWidth, pictureHeight) + getBurstString(resources, photoMode);
    }

    private static String getMPString(int pictureWidth, int pictureHeight) {
        // Math.round already yields a whole number, so the formatter prints an integer. For
        // example, 4000 x 3000 = 12,000,000 pixels gives "12MP", and 1920 x 1080 = 2,073,600
        // rounds to "2MP".
        return formatFloatToString((Math.round(((float) (pictureWidth * pictureHeight)) / 1000000.0f))) + "MP";
    }

    /**
     * Whole values print without decimals, so 12.0 becomes "12"; other values get two decimals in
     * the default locale, so 2.5 becomes "2.50", or "2,50" where the decimal separator is a comma.
     */
    private static String formatFloatToString(float number) {
        int roundNumber = (int) number;
        if (number == roundNumber) {
            return Integer.toString(roundNumber);
        }
        return String.format(Locale.getDefault(), "%.2f", number);
    }

    /**
     * Maps the name read under "SELECTLANGUAGE" (default "English") to a language code. Matching
     * is case-sensitive, so "korean" must be lowercase, and any unlisted name keeps the initial
     * "en".
     */
    public static String loadLocate(Activity activity){
        SP sp = new SP(activity);
        String str_language = sp.getString(activity, "SELECTLANGUAGE", "English");
        String lang = "en";
        if (str_language.equals("English")) {
            lang = "en";
        } else if (str_language.equals("Thai")) {
            lang = "th";
        } else if (str_language.equals("Vietnamese")) {
            lang = "vi";
        } else if (str_language.equals("Indonesian")) {
            lang = "in";
        } else if (str_language.equals("Spanish")) {
            lang = "es";
        } else if (str_language.equals("Portuguese")) {
            lang = "pt";
        } else if (str_language.equals("Russian")) {
            lang = "ru";
        } else if (str_language.equals("French")) {
            lang = "fr";
        } else if (str_language.equals("korean")) {
            lang = "ko";
        }
        return lang;
    }
    private static String getBurstString(Resources resources, boolean photoMode) {
        // Photo mode adds nothing; any other mode appends ", " followed by the no-burst string.
        return photoMode ? "" : ", " + resources.getString(R.string.no_burst);
    }

    /**
     * Applies the saved language both to the process-wide default locale and to this activity's
     * resources, so later getString calls return that language's text.
     */
    private static void loadlocate(Activity activity) {
        String lange = loadLocate(activity);
        Locale locale = new Locale(lange);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    public static void showShareDialogs(Activity activity) {
        // Opens a chooser for sharing plain text, using the app name as the subject and the share
        // description as the body; the chooser title comes from resources.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareBody = activity.getResources().getString(R.string.share_describe);
        String shareSub = activity.getResources().getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.Choose_one)));
    }

    /**
     * Scales the icon to fit inside width x height while keeping its aspect ratio, with filtering.
     * For example, a 200 x 100 icon fitted into 50 x 50 is scaled by 0.25 to a 50 x 25 bitmap.
     */
    private static Bitmap createNewIcon(Bitmap icon, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0.0f, 0.0f, icon.getWidth(), icon.getHeight()), new RectF(0.0f, 0.0f, width, height), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
    }


    /**
     * With visiblePlayStore set, PLAY STORE opens the listing through showRateDialog and CANCEL
     * closes the dialog; otherwise there is only an OK button that closes it.
     */
    public static void showRateThanks(Context mContext, String message, boolean visiblePlayStore) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setMessage(message);

        if (visiblePlayStore) {
            builder.setPositiveButton("PLAY STORE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showRateDialog(mContext);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        } else {
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.show();
    }

    /**
     * Builds a support email to email. The subject gets ":" plus the app name, and the body
     * combines message_body, current settings, purchase order IDs and device details before an
     * email chooser is shown.
     */
    public static void reportBug(final Context context,
                                 final String email, String subject, String message_body, boolean flag) {
        // If the lookup fails, pInfo stays null, which the next two steps turn into version "1.0"
        // and code 1.
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appVersionName = "";
        try {
            appVersionName = pInfo != null ? pInfo.versionName : "1.0";
        } catch (Exception ignored) {

        }
        int appVersionCode = 0;
        try {
            appVersionCode = pInfo != null ? pInfo.versionCode : 1;
        } catch (Exception ignored) {

        }

        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String phoneModel = deviceManufacturer + " " + deviceModel;
        String androidVer = Build.VERSION.RELEASE;
        int androidApi = Build.VERSION.SDK_INT;

        String countrycode = "";
        try {
            TelephonyManager manager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // The network's ISO country code becomes a country display name in the default locale;
            // any exception leaves the country empty.
            countrycode = manager.getNetworkCountryIso();
            countrycode = new Locale("", countrycode).getDisplayCountry();
        } catch (Exception e) {
            e.printStackTrace();
            countrycode = "";
        }

        HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
        String message = "";

        subject = subject + ":" + context.getResources().getString(R.string.app_name);
        String orders = "\n";
        // A non-empty purchaseHistory tags the subject " [PRO]" and starts the order section. Each
        // purchase with the listed SKU then adds a " - (orderId)" line.
        if ((purchaseHistory != null && purchaseHistory.size() > 0)){
            subject = subject.concat(" [PRO]");
            orders = orders.concat("Order ID : " + "" + "\n");
        }
        if (purchaseHistory != null) {
            for (Purchase purchase : purchaseHistory) {
                if (purchase.getSku().equals("com.pribelor.geotagphotolocation.removeads")) {
                    orders = orders.concat(" - " + "(" + purchase.getOrderId() + ")" + "\n");
                }
            }
        }
        for (Map.Entry<String, Boolean> pair : hashMap.entrySet()) {
            if (pair.getKey().trim().length() > 0)
                message += pair.getKey() + " : " + (pair.getValue() ? "YES" : "NO") + "\n";
        }

        SP sp = new SP(context);
        // Each setting is read through sp with the default shown and copied verbatim into the
        // report body.
        String deg_value = sp.getString(context, "dec_deg", "Dec Degs");
        String def_hemi_value = sp.getString(context, "true_north", "True North");
        String metric = sp.getString(context, "Matric_metric", "Metric - meters");
        String date = sp.getString(context, "dd_mm_yyyy", "dd-MM-yyyy");
        String time = sp.getString(context, "hh:mm:ss", "HH:mm:ss");
        String latitudeSetUser = sp.getString(context, "latitude", "00.0000");
        String longitudeSetUser = sp.getString(context, "longitude", "00.0000");
        // Depends on main_activity having been set by the constructor before this call.
        String address = main_activity.getAddress();
        message=
                "Your Message\n" + message_body + "\n\n"
                + "App Information -" + "\n"
                + "\nPackage Name : \n" + context.getPackageName()
                + "======================\n"
                + "Version : " + appVersionName + "(" + appVersionCode + ")"
                + "\nDisplaying Coordinates :" + deg_value
                + "\nCompass Direction :" + def_hemi_value
                + "\nUnit :" + metric
                + "\nDate Format :" + date
                + "\nTime Formate :" + time
                + "\nLatitude :" + latitudeSetUser
                + "\nLongitude :" + longitudeSetUser
                + "\nAddress Line 1 :" + address+"\n"
                + orders + "\n\n"
                + "Device Information" + "-" + "\n"
                + "======================\n"
                + "Device Name : " + phoneModel + "\n"
                + "Android API : " + androidApi + "\n"
                + "Android Version : " + androidVer + "\n"
                + "Country : " + countrycode + "\n";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type aims the chooser at email clients, with the address, subject and
        // body passed as extras.
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"" + email});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.email_choose_from_client)));
        } catch (ActivityNotFoundException e) {
            // This path casts context to Activity, so callers need to pass an Activity for the
            // no-client message to be shown.
            showDialog((Activity) context, "", context.getResources().getString(R.string.email_no_client));
        }
    }

    /**
     * Any exception from the provider check is swallowed, and the result is reported as false.
     */
    public static boolean isGpsEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = false;
        try {
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {

        }
        return isGPSEnabled;
    }

    /**
     * A non-cancelable prompt: Open Setting starts the location settings with request code 106,
     * whose result returns to the activity's onActivityResult, while Cancel finishes the activity.
     */
    public static void showGpsEnable(final Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage("We need to access your location for getting better output");
        builder.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                Intent i = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(i, 106);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Tries the store app's market scheme first and falls back to the web listing when no app can
     * handle it.
     */
    public static void showRateDialog(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(intent);
        }
    }

    /**
     * Each call creates a new non-cancelable dialog and stores it in mProgressDialog; any
     * exception during creation or show is swallowed.
     */
    public static void showProgressDialog(Context mContext, String message) {
        try {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public static void dismissProgressDialog() {
        try {
            // Only a dialog that is currently showing gets dismissed and cleared; one that is not
            // showing keeps its reference.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception ignored) {

        }
    }


    public static void setTypeface(Context context, TextView textView, String assets_path) {
        // The loaded typeface is also kept in the static face field, which each call overwrites.
        face = Typeface.createFromAsset(context.getAssets(), assets_path);
        textView.setTypeface(face);
    }

    public static float getLogoSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // With the PX unit, applyDimension returns the number unchanged, and value * side / 100
        // uses integer math. For example, 15 on a 1080 x 1920 portrait screen gives 16200 / 100 =
        // 162 pixels, while a 1079-pixel side gives 161.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        int value;
        SP sp = new SP(activity);
        value = sp.getInteger(activity, SP.KEY_LOGO_SIZE, DEFAULT_FONT_SIZE + 5);
        float size;
        // Logo size is a percentage of the shorter screen side, in pixels
        if (width > height)
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value * height / 100,
                    activity.getResources().getDisplayMetrics());
        else
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value * width / 100,
                    activity.getResources().getDisplayMetrics());
        return size;
    }


    /**
     * Copies an asset to the files directory under font/ with the same relative path, in 1024-byte
     * chunks. The font folder is not created here, so if it is missing, opening the output throws
     * and the catch ends the copy with nothing written.
     */
    private void copyFile(Context context, String assetsPath) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open(assetsPath);
            out = new FileOutputStream(context.getFilesDir() + "/font/" + assetsPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (IOException e) {

        }

    }


    /**
     * Loads a separate Typeface from assets on each call and leaves the shared face field
     * untouched.
     */
    public Typeface setTypefacefromassets(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    /**
     * Formats the current time with value as a SimpleDateFormat pattern, or through addExtention
     * when it contains "ddth". Afterwards every lowercase "am" and "pm" in the result is
     * upper-cased, so "10:05 pm" becomes "10:05 PM".
     */
    public static String setDateTimeFormat(String value) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df;
        String dt = "";

        if (value.contains("ddth")) {
            value = addExtention(value);
        } else {
            df = new SimpleDateFormat(value, Locale.getDefault());
            dt = df.format(c.getTime());
            value = dt;
        }
        value = value.replace("am", "AM");
        value = value.replace("pm", "PM");
        return value;
    }

    /**
     * Splits the pattern at "th": the part before formats the day and receives an English ordinal
     * suffix, and the part after formats the rest. For example, "ddth MMM" splits into "dd" and "
     * MMM".
     */
    private static String addExtention(String pattern) {
        Calendar c = Calendar.getInstance();
        String[] split = pattern.split("th");
        SimpleDateFormat df = new SimpleDateFormat(split[0], Locale.getDefault());
        String dt = df.format(c.getTime());

        char last = dt.charAt(dt.length() - 1);

        // The endings 11, 12 and 13 are checked before the last-digit rules and take "th". So 12
        // gives "12th", while 22 gives "22nd", 21 gives "21st" and 23 gives "23rd".
        if (dt.substring(dt.length() - 2).equalsIgnoreCase("13")
                || dt.equalsIgnoreCase("13")) {
            dt = dt + "th";
        } else if (dt.substring(dt.length() - 2).equalsIgnoreCase("12")
                || dt.equalsIgnoreCase("12")) {
            dt = dt + "th";
        } else if (dt.substring(dt.length() - 2).equalsIgnoreCase("11")
                || dt.equalsIgnoreCase("11")) {
            dt = dt + "th";
        } else if (last == '1') {
            dt = (dt + "st");
        } else if (last == '2') {
            dt = (dt + "nd");
        } else if (last == '3') {
            dt = (dt + "rd");
        } else {
            dt = dt + "th";
        }

        // The remainder is formatted separately with the same Calendar instant and appended right
        // after the suffix.
        SimpleDateFormat df1 = new SimpleDateFormat(split[1], Locale.getDefault());
        String date1 = df1.format(c.getTime());

        dt = dt + date1;
        return dt;

    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the window token of view, so the view has to be attached to a window for the
        // keyboard to be hidden.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
