/*
 * Turns each incoming Firebase push message into a system notification that plays the default
 * notification sound and opens SplashActivity when tapped. onMessageReceived takes the title from
 * the notification payload and the text from the data payload's "message" entry, picks a random
 * code and hands all three to showNotification. That code serves as both the PendingIntent request
 * code and the notification ID, so separate messages usually appear as separate notifications.
 */
package com.melnonex.manga;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melnonex.manga.activity.SplashActivity;

import java.util.Random;

public class McomicFirebaseMessagingService extends FirebaseMessagingService {
    @SuppressLint("NewApi")
    private void showNotification(Context context, String title,
                                  String message, int requestCode) {

        // The sound is played here by hand; any exception, such as a null Ringtone, is only logged
        // so the notification below is still posted.
        try {
            Uri notificationAlarmSound = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                    notificationAlarmSound);
            r.play();
        } catch (Exception e) {
            Log.d("lam", "showNotification: " + e);
            e.printStackTrace();
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("message", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // SplashActivity's declared parent stack sits under it, so Back follows that stack;
        // FLAG_UPDATE_CURRENT replaces the extras when a PendingIntent with the same request code
        // already exists.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack
        stackBuilder.addParentStack(SplashActivity.class);

        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(intent);
        // Gets a PendingIntent containing the entire back stack
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                requestCode, PendingIntent.FLAG_UPDATE_CURRENT);


        // The heading shows the app name, the remote title goes in the body line, and auto-cancel
        // removes the notification once tapped.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // Pass the Notification to the NotificationManager:
        NotificationManager nm = (NotificationManager) context .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(requestCode, builder.build());
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_launcher : R.mipmap.ic_launcher;
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A message without a notification payload makes getNotification() return null, so the
        // exception is caught and nothing is shown; request codes range from 0 to 99998.
        try {
            Log.d("lam", "onMessageReceived: " + remoteMessage.getData().get("message"));
            showNotification(
                    this,
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getData().get("message"),
                    new Random().nextInt(99999));
        } catch (Exception e) {

        }
    }

}
