// Stand-in for Firebase Cloud Messaging's RemoteMessage (the push service is not rebuilt): a
// message's data and, when it has a title, its notification part. The host builds one to deliver
// it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** A null title makes a data-only message: getNotification() is then null. */
    public RemoteMessage(Map<String, String> data, String title) {
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
        this.notification = title == null ? null : new Notification(title);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;

        Notification(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
