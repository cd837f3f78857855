/*
 * Posts one reminder notification each time the service is started, then stops itself.
 * onStartCommand first makes sure the channel exists through createChannel. It then reads the
 * "FORTEXTNOTI" flag from SP to pick between two texts and builds a notification whose tap opens
 * SplashActivity. Every post uses the same id, so a later start replaces a reminder that is still
 * showing rather than adding a second one.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.SP;

/**
 * Started by the exit screen: posts one reminder that opens the app, worded for a buyer when
 * "FORTEXTNOTI" is true, then stops.
 */
public class NotificationService extends Service {

    /**
     * The channel id shared by createChannel and the builder in onStartCommand; on Android 8 and
     * later the two must match, or the notification is not shown.
     */
    static final String CHANNEL_ID = "reminder";
    /**
     * A fixed id: each notify call with it replaces the previous reminder instead of stacking
     * another.
     */
    static final int NOTIFICATION_ID = 1;

    /**
     * The app's one notification channel, which Android 8 and later need before anything is
     * posted. Returns its id.
     */
    public static String createChannel(Context context) {
        // Below Android 8 there are no channels, so only the id is returned. Creating a channel
        // that already exists makes no duplicate, so calling this on every start is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL_ID;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createChannel(this);
        boolean buyer = new SP(this).getBoolean(this, "FORTEXTNOTI", false);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts.
        // FLAG_IMMUTABLE stops the receiving side from changing the intent.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_click)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(buyer ? R.string.notification_text_buyer : R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        // stopSelf(startId) stops the service only if no newer start has arrived since this one.
        // START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used as a started service only; returning null means no client can bind.
        return null;
    }
}
