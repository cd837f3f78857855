/*
 * Stand-in for the OneSignal 3.x push SDK (no 3.x version resolves here). There is no push
 * service: the builder keeps the handlers that init() registers, and whoever plays the service
 * (a test) hands them a notification through handleNotificationReceived / handleNotificationOpened.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    private static Builder initialized;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        NotificationOpenedHandler openedHandler;
        NotificationReceivedHandler receivedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            initialized = this;
        }
    }

    /** A notification arrived: it goes to the registered received-handler, if any. */
    public static void handleNotificationReceived(OSNotification notification) {
        if (initialized != null && initialized.receivedHandler != null) {
            initialized.receivedHandler.notificationReceived(notification);
        }
    }

    /** The user opened a notification: it goes to the registered opened-handler, if any. */
    public static void handleNotificationOpened(OSNotification notification) {
        if (initialized != null && initialized.openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            result.action = new OSNotificationAction();
            result.action.type = OSNotificationAction.ActionType.Opened;
            initialized.openedHandler.notificationOpened(result);
        }
    }
}
