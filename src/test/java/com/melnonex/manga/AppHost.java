/*
 * Base class for Robolectric tests. Before each test it starts the ComicSite server, once per JVM,
 * and points the app at it; after each test it resets library singletons that would otherwise
 * carry state into the next test. Tests move time forward with waitFor, which steps the paused
 * main looper and passes FileDownloader service starts to real service controllers kept in
 * services. openComic holds back DetailComicActivity's background fetches until its first layout
 * has happened.
 */
package com.melnonex.manga;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.melnonex.manga.activity.DetailComicActivity;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import standin.ComicSite;
import standin.FirebaseServer;
import unnamed.AppConstants;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's and the network's part for the app under Robolectric: the comic-site stand-in
 * (one per JVM), the Firebase stand-in, the download library's service starts and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected static ComicSite site;
    /**
     * One controller per service class name: created on the first start, reused for later starts
     * and destroyed in releaseSingletons.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * How many recorded service starts have already been delivered; the recorded list only grows,
     * so each pass handles only the new entries.
     */
    private int deliveredStarts;

    @Before
    public void pointAppAtStandIns() throws Exception {
        if (site == null) site = ComicSite.start("stubs/standin/site-catalog.json");
        site.pointAppAtSite();
    }

    @After
    public void releaseSingletons() throws Exception {
        // A fresh process would have no Picasso or Glide singleton; MyApplication installs Picasso per test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Glide's tearDown is called by reflection and clears its singleton in the same way.
        Method glideTearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
        // ButterKnife re-enables clicks through a post to a looper that the next test no longer runs.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Only runs when this test started a download service: it unbinds first, then destroys
        // each controller the test created.
        if (!services.isEmpty()) {
            com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
            for (ServiceController<? extends Service> controller : services.values()) controller.destroy();
        }
    }

    /** Starts an HTTP server on 127.0.0.1 (free port) answering each path with pageAt(path), or 404 where that is null. */
    protected static HttpServer serve(Function<String, byte[]> pageAt) throws IOException {
        // Port 0 lets the system pick a free port; tests read the real port back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Only the path is looked up, so a query string on a request does not change which
            // page is served.
            byte[] page = pageAt.apply(ex.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(page != null ? 200 : 404, page != null ? page.length : -1);
            if (page != null) ex.getResponseBody().write(page);
            // Closing ends the exchange; the client waits for the response until it is closed.
            ex.close();
        });
        server.start();
        return server;
    }

    /** Starts a Firebase stand-in serving stubs/standin/firebase-data.json with "update" set to json. */
    protected static FirebaseServer startFirebase(String updateJson) throws Exception {
        FirebaseServer server = FirebaseServer.start(new String(Files.readAllBytes(
                Paths.get("stubs/standin/firebase-data.json")), StandardCharsets.UTF_8));
        // The JSON goes under the path update/a on top of the data read from the file.
        server.set("update/a", updateJson);
        // A static field, so the app reads from this server until another test changes it.
        AppConstants.firebaseUrl = server.url();
        return server;
    }

    /**
     * Opens DetailComicActivity as a device would: its tabs are laid out before the comic page
     * arrives (Robolectric lays out only when its clock moves), then waits for the page.
     */
    protected ActivityController<DetailComicActivity> openComic(Intent intent) throws Exception {
        List<Runnable> fetches = new ArrayList<>();
        // Fetches are queued instead of run, so none can finish before the activity's first
        // layout.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        ActivityController<DetailComicActivity> detail = Robolectric.buildActivity(DetailComicActivity.class, intent).setup();
        // Restores the normal executor so that AsyncTasks started later run as usual.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Moving the clock 100 ms is what makes Robolectric lay out the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The held fetches now run on the real thread pool, after the layout.
        fetches.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        View progress = detail.get().findViewById(R.id.layoutProgressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return detail;
    }

    /** Runs the main looper (and the download service's starts) until done says true. */
    protected void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is 20 s of wall time; the test fails with "timed out" after that.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Steps of 10 ms, so delayed posts come due bit by bit while background threads work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            deliverDownloadServiceStarts();
            if (done.call()) return;
            // Gives background threads real time to finish network work between looper steps.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Delivers the download library's startService calls, which Robolectric only records. */
    @SuppressWarnings("unchecked")
    private void deliverDownloadServiceStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        for (; deliveredStarts < started.size(); deliveredStarts++) {
            Intent intent = started.get(deliveredStarts);
            String name = intent.getComponent().getClassName();
            // Only FileDownloader services are delivered; other recorded starts stay recorded
            // only.
            if (!name.startsWith("com.liulishuo.")) continue;
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, controller);
            }
            // The startId is the start's position plus one, so ids run 1, 2, 3 in the order the
            // starts were made.
            controller.withIntent(intent).startCommand(0, deliveredStarts + 1);
        }
    }
}
