/*
 * Application class that installs multidex, ends its own process when resources are unavailable,
 * and then sets up OneSignal push handling. attachBaseContext installs multidex before onCreate
 * runs, and onCreate checks resources before initialising OneSignal. When a push is opened, the
 * opened handler posts its own local notification leading to SplashActivity. If the payload's
 * extra data has a type, it also stores a flag, the title and the type under HelperClass keys
 * through sp and launches SplashActivity directly. The received handler only logs.
 */
package com.pribelor.geotagphotolocation.camera;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.pribelor.geotagphotolocation.Activity.NotificationService;
import com.pribelor.geotagphotolocation.Activity.SplashActivity;
import com.pribelor.geotagphotolocation.R;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
// needed as this is created by Android
public class OpenCameraApplication extends MultiDexApplication {
    private static final String TAG = "OpenCameraApplication";

    @Override
    public void onCreate() {
        if (MyDebug.LOG)
            Log.d(TAG, "onCreate");
        super.onCreate();
        // Runs before the OneSignal setup, so if the process is killed here no push handlers are
        // registered.
        checkAppReplacingState();
        // Opened and received events go to the inner handlers below, pushes that arrive while the
        // app is in front are shown as notifications, and the device unsubscribes when the user
        // turns notifications off.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())
                .setNotificationReceivedHandler(new ExampleNotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after super.attachBaseContext because installing the extra dex files needs the
        // base context attached.
        MultiDex.install(this);
    }

    private void checkAppReplacingState() {
        if (MyDebug.LOG)
            Log.d(TAG, "checkAppReplacingState");
        // With null Resources the process ends at once, so nothing after this call in onCreate
        // runs.
        if (getResources() == null) {
            if (MyDebug.LOG)
                Log.e(TAG, "app is replacing, kill");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        /**
         * Callback to implement in your app to handle when a notification is opened from the
         * Android status bar or
         * a new one comes in while the app is running.
         *
         * @param result The message and any available extra data sent with it.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;


            // The same Intent backs both the notification tap and the direct launch further down.
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);

            // Fixed at 0, so each notification posted here replaces the previous one from this
            // handler.
            int notificationID = 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);

            // Title and body come straight from the push payload, the channel id is whatever
            // NotificationService.createChannel returns, and auto-cancel removes the notification
            // once it is tapped.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NotificationService.createChannel(getApplicationContext()))
                    .setSmallIcon(R.drawable.ic_click)
                    .setLargeIcon(icon)
                    .setContentTitle(result.notification.payload.title)
                    .setContentText(result.notification.payload.body)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setSound(alarmSound);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notificationID, notificationBuilder.build());

            SP sp = new SP(getApplicationContext());
            if (data != null) {
                // optString with a null fallback returns null when the key is absent, and the
                // check below relies on that; the title entry is read into customKey.
                String type = data.optString("type", null);
                String customKey = data.optString("title", null);

                // Without a type the handler stops after posting the notification; with a type, a
                // missing title is still passed on as null.
                if (type != null) {
                    Log.e("OneSignalExample", "customkey set with value: " + type + customKey);
                    sp.setBoolean(getApplicationContext(), HelperClass.IS_FROM_NOTIFICATION, true);
                    sp.setString(getApplicationContext(), HelperClass.IS_FROM_NOTIFICATION_MESSAGE, customKey);
                    sp.setString(getApplicationContext(), HelperClass.IS_FROM_NOTIFICATION_type, type);

                    // NEW_TASK is needed to start an activity from the application context, and
                    // REORDER_TO_FRONT brings an existing SplashActivity forward instead of adding
                    // another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        }
    }

    // This fires when a notification is received.
    private class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            // Logs only the payload id, the extra data and its customkey and title entries;
            // nothing is stored or shown.
            JSONObject data = notification.payload.additionalData;

            Log.i("OneSignalExample", "NotificationID received: " + notification.payload.notificationID);
            Log.i("DATA", " " + data);

            if (data != null) {
                String customKey = data.optString("customkey", null);
                String msg = data.optString("title", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey : " + customKey);

                if (msg != null) {
                    Log.i("OneSignalExample", "msg : " + msg);
                } else {
                    Log.i("OneSignalExample", "msg null");
                }

            }
        }
    }
}
