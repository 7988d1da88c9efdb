package com.melnonex.manga;

import android.content.Intent;
import android.view.View;

import com.melnonex.manga.activity.CaptchaActivity;
import com.melnonex.manga.activity.DemoActivity;
import com.melnonex.manga.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.FirebaseServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHost {
    @Test
    public void splashRoutesOnTheUpdateValue() throws Exception {
        FirebaseServer server = startFirebase("\"0\"");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.btnReadComic).getVisibility());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CaptchaActivity.class.getName(), next.getComponent().getClassName());
        server.stop();
    }
}
