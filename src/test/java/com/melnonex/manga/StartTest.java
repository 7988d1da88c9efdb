/*
 * Checks the launch path: the splash routes on the update value it reads from Firebase, the
 * captcha guards the main screen, the demo opens its comic, and a push message posts a
 * notification that leads back to the splash. Each splash() call starts its own FirebaseServer,
 * points AppConstants.firebaseUrl at it and records it in servers so stopServers can shut them all
 * down. started pops the next started intent, so each start is read only once.
 */
package com.melnonex.manga;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.melnonex.manga.activity.CaptchaActivity;
import com.melnonex.manga.activity.DemoActivity;
import com.melnonex.manga.activity.DemoViewComic;
import com.melnonex.manga.activity.DownloadActivity;
import com.melnonex.manga.activity.MainActivity;
import com.melnonex.manga.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.FirebaseServer;
import unnamed.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHost {
    private final List<FirebaseServer> servers = new ArrayList<>();

    @After
    public void stopServers() {
        for (FirebaseServer server : servers) server.stop();
    }

    @Test
    public void splashRoutesOnTheUpdateValue() throws Exception {
        // Value 0 hides the read button and routes to the captcha; value 1 routes to the demo.
        SplashActivity splash = splash("\"0\"", null);
        assertEquals(View.GONE, splash.findViewById(R.id.btnReadComic).getVisibility());
        assertEquals(CaptchaActivity.class.getName(), routeOf(splash));
        assertEquals(DemoActivity.class.getName(), routeOf(splash("\"1\"", null)));

        // An object value shows the update dialog instead of routing; its neutral button opens the
        // market page for the package given in key.
        SplashActivity update = splash("{\"key\":\"com.example.app\"}", null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update app", message(dialog));
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("market://details?id=com.example.app", shadowOf(update).getNextStartedActivity().getDataString());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network disconnected and serves no update value; the splash then shows
        // the read button, which opens downloads and finishes the splash.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity offline = splash(null, null);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.btnReadComic).getVisibility());
        click(offline.findViewById(R.id.btnReadComic));
        assertEquals(DownloadActivity.class.getName(), started(offline));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void aClosedSplashNoLongerRoutesOnLaterUpdates() throws Exception {
        // A splash that routed once on 0 is torn down, then the value changes to 1; nothing new
        // may be started.
        FirebaseServer server = startFirebase("\"0\"");
        servers.add(server);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(CaptchaActivity.class.getName(), routeOf(controller.get()));
        controller.pause().stop().destroy();
        List<Object> seen = new ArrayList<>();
        // A separate listener on update/b tells the test when the change has been delivered; its
        // first call carries the initial value, so the test waits for one entry before writing.
        new Firebase(server.url()).child("update/b").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        waitFor(() -> seen.size() == 1);
        server.set("update/b", "\"1\"");
        waitFor(() -> seen.contains("1"));
        // Once the test's own listener has seen 1, a splash still listening would have routed too;
        // no started activity means it stopped listening.
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void captchaLetsTheRightAnswerThroughAndRemembersIt() throws Exception {
        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        // A wrong answer shows an Error dialog and starts nothing.
        answer(captcha, "14");
        assertEquals("Error", message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(captcha).peekNextStartedActivity());
        answer(captcha, "15");
        assertEquals(MainActivity.class.getName(), started(captcha));
        // A new captcha skips the question, opens the main screen at once and finishes, because
        // the right answer was stored earlier.
        CaptchaActivity again = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void demoButtonOpensTheDemoComic() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ArrayList<View> read = new ArrayList<>();
        // Finds the button by its visible text Read rather than by id and clicks the first match.
        demo.getWindow().getDecorView().findViewsWithText(read, "Read", View.FIND_VIEWS_WITH_TEXT);
        click(read.get(0));
        assertEquals(DemoViewComic.class.getName(), started(demo));
    }

    @Test
    public void pushMessageNotifiesAndTheSplashRoutesOnIt() throws Exception {
        McomicFirebaseMessagingService service = Robolectric.buildService(McomicFirebaseMessagingService.class).create().get();
        // A data message of the form Update--x--package; the notification text must be New
        // version, and tapping it must open the splash.
        service.onMessageReceived(new RemoteMessage(
                Collections.singletonMap("message", "Update--x--com.example.app"), "New version"));
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New version", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // No store app is installed here, so the store's web page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                shadowOf(splash(null, open)).getNextStartedActivity().getDataString());
        // A facebook page message opens that page's URL, and any other message routes to the
        // captcha as usual.
        Intent facebook = shadowOf(splash(null, withMessage("facebook page"))).getNextStartedActivity();
        assertEquals("https://www.facebook.com/Example-Page-1000000000000000/", facebook.getDataString());
        assertEquals(CaptchaActivity.class.getName(), started(splash(null, withMessage("hello"))));
    }

    /** Starts the splash against a new Firebase stand-in serving update (or no "update" at all). */
    private SplashActivity splash(String update, Intent intent) throws Exception {
        // null serves an empty object, so there is no update node at all; any other value goes
        // through startFirebase.
        FirebaseServer server = update == null ? FirebaseServer.start("{}") : startFirebase(update);
        AppConstants.firebaseUrl = server.url();
        servers.add(server);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private String routeOf(SplashActivity splash) throws Exception {
        // The splash must start something and be finishing before its target class name is popped.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    private static String started(Activity activity) {
        // Throws NullPointerException when nothing was started, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void answer(CaptchaActivity captcha, String text) {
        ((EditText) captcha.findViewById(R.id.edtAnswer)).setText(text);
        click(captcha.findViewById(R.id.btnSubmit));
    }

    /** Clicks, then runs the main looper (ButterKnife re-enables clicks through a posted runnable). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        // Reads the platform message view, where AlertDialog puts its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent withMessage(String message) {
        // Explicit splash intent carrying a message extra, matching what the notification's intent
        // holds.
        return new Intent(context(), SplashActivity.class).putExtra("message", message);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
