/*
 * Covers two notification paths. The first is the local reminder that the exit screen
 * (InterStitialAds) starts through NotificationService. The second is OneSignal pushes, handled
 * when received or opened. Reminder tests seed SP counters, create the exit screen, take the
 * service intent it started, and run that service to read the posted text and channel. Push tests
 * build an OSNotification with an optional JSON data block, then check what is posted, what is
 * stored in SP and what is started.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.pribelor.geotagphotolocation.Activity.InterStitialAds;
import com.pribelor.geotagphotolocation.Activity.NotificationService;
import com.pribelor.geotagphotolocation.Activity.SplashActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The exit screen is created but never paused nor left for 3 s: its System.exit stays unreached. */
    private Intent serviceStartedByTheExitScreen() {
        Robolectric.buildActivity(InterStitialAds.class).setup();
        // getNextStartedService returns null when the screen started no service; the buyer test
        // relies on that.
        return shadowOf(app).getNextStartedService();
    }

    private String postedText() {
        // Reads the first posted notification; each test expects only one.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification).getContentText().toString();
    }

    @Test
    public void seventhLaunchCountStartsTheReminderService() {
        // At a launch count of 7 a non-buyer gets the reminder. FORTEXTNOTI ends up false, which
        // goes with the regular notification_text asserted below.
        sp.setInteger(app, "LocalNoTtiFFication", 7);
        Intent started = serviceStartedByTheExitScreen();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertFalse(sp.getBoolean(app, "FORTEXTNOTI", true));

        // startCommand(0, 1) delivers the captured intent with start id 1. The service is expected
        // to create one channel and to post a notification whose pending intent opens the splash
        // screen.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.notification_text), postedText());
        assertEquals(1, shadowOf(manager).getNotificationChannels().size());
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void buyerGetsTheReminderOnlyAtTheHundredthStamp() {
        // For a buyer, a count of 7 alone starts nothing. The reminder comes only once
        // STAMPclickEDD is 100; FORTEXTNOTI is then true and the buyer text is posted.
        sp.setBoolean(app, HelperClass.IS_PURCHESH_OR_NOT, true);
        sp.setInteger(app, "LocalNoTtiFFication", 7);
        assertNull(serviceStartedByTheExitScreen());

        sp.setInteger(app, "STAMPclickEDD", 100);
        Intent started = serviceStartedByTheExitScreen();
        assertTrue(sp.getBoolean(app, "FORTEXTNOTI", false));
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.notification_text_buyer), postedText());
    }

    private static OSNotification push(String data) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload.title = "Geotag Photo Location";
        notification.payload.body = "New templates";
        // A null data string leaves additionalData null, which is the case of a push with no extra
        // fields.
        notification.payload.additionalData = data == null ? null : new JSONObject(data);
        return notification;
    }

    @Test
    public void openedPushWithATypeIsKeptAndOpensTheApp() throws Exception {
        // When an opened push carries a "type", the app posts one notification on one channel. It
        // stores the flag, the type and the data's title in SP, and starts the splash screen.
        OneSignal.handleNotificationOpened(push("{\"type\":\"offer\",\"title\":\"Half price\"}"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, shadowOf(manager).getNotificationChannels().size());
        assertTrue(sp.getBoolean(app, HelperClass.IS_FROM_NOTIFICATION, false));
        assertEquals("offer", sp.getString(app, HelperClass.IS_FROM_NOTIFICATION_type, ""));
        assertEquals("Half price", sp.getString(app, HelperClass.IS_FROM_NOTIFICATION_MESSAGE, ""));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedPushWithoutATypeOnlyPostsTheNotification() throws Exception {
        // Without a "type", opening still posts the notification but sets no flag and starts
        // nothing. A received push with no data adds no second notification.
        OneSignal.handleNotificationOpened(push("{\"title\":\"Half price\"}"));
        OneSignal.handleNotificationReceived(push(null));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertFalse(sp.getBoolean(app, HelperClass.IS_FROM_NOTIFICATION, false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
