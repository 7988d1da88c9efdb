// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service is not
// rebuilt): a Service whose onMessageReceived the host (a test or the start) calls to deliver a
// message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
