/*
 * Runs the app from its splash screen against a FirebaseServer and prints every screen it reaches,
 * as a walk-through with no assertions. The update property picks the served value: a single digit
 * is sent as a JSON string, any other text as an object whose key holds it, and an empty value
 * loads a JSON data file. start prints a screen, answers the captcha, and asks follow for the next
 * screen until a dialog or a screen other than splash or captcha ends the loop.
 */
package com.melnonex.manga;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnonex.manga.activity.CaptchaActivity;
import com.melnonex.manga.activity.MainActivity;
import com.melnonex.manga.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.FirebaseServer;
import unnamed.AppConstants;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command {@code mvn -q test -Dtest=StartApp -Dupdate=0} (not in the test run): starts the
 * stand-ins ("update": a digit as a string, else {"key": value}, none: firebase-data.json), launches
 * SplashActivity, follows where it routes and prints each screen reached with its visible text.
 */
public class StartApp extends AppHost {
    @Test
    public void start() throws Exception {
        String update = System.getProperty("update", "");
        FirebaseServer firebase = !update.isEmpty()
                ? startFirebase(update.matches("\\d") ? "\"" + update + "\"" : "{\"key\":\"" + update + "\"}")
                : FirebaseServer.start(new String(Files.readAllBytes(Paths.get("stubs/standin/firebase-data.json")), StandardCharsets.UTF_8));
        // Set before the splash is built, so its Firebase reads go to this server.
        AppConstants.firebaseUrl = firebase.url();
        System.out.println("Comic site " + site.baseUrl("en") + ", Firebase " + firebase.url());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            // The main screen's list fills in later; printing before a row exists would show it
            // empty.
            if (screen instanceof MainActivity) {
                ListView hot = screen.findViewById(R.id.lvAllComic);
                waitFor(() -> hot.getChildCount() > 0);
            }
            // Runs posted main-looper work so the printout matches what the screen shows after
            // setup.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            if (screen instanceof CaptchaActivity) {
                ((EditText) screen.findViewById(R.id.edtAnswer)).setText("15");
                System.out.println("  (typed 15, Submit)");
                screen.findViewById(R.id.btnSubmit).performClick();
            } else if (!(screen instanceof SplashActivity)) break;
            screen = follow(screen);
        }
        firebase.stop();
    }

    /** Waits for the screen to start another (built with its intent) or show a dialog (printed). */
    private Activity follow(Activity from) throws Exception {
        // Either outcome ends the wait; a dialog is checked first, and returning null stops
        // start's loop.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("== Dialog\n  " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
            return null;
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The next activity is built from the recorded intent, so its extras reach the new screen
        // as in a real launch.
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Prints the text (or, when empty, the hint) of every visible TextView, Button and list row. */
    private static void print(View view) {
        // A hidden view or one with no area on screen is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
