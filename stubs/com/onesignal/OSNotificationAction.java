/*
 * Stand-in for the OneSignal 3.x push SDK (no 3.x version resolves here). There is no push
 * service: the builder keeps the handlers that init() registers, and whoever plays the service
 * (a test) hands them a notification through handleNotificationReceived / handleNotificationOpened.
 */
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type;
}
