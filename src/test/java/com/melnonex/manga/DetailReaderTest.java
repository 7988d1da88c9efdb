/*
 * Robolectric tests of the comic detail screen and the chapter reader against pages the inherited
 * site serves, plus a local HttpServer for a page without book info. detail and reader open a
 * screen from a url built on the English base; reader also passes the comic as parent and returns
 * only once the progress layout is hidden. text and rows join several views' text with "|" so one
 * assertion checks many fields, and two empty fields show as "|". tap and settle advance the
 * paused main looper so posted fades and list changes have run before checking.
 */
package com.melnonex.manga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnonex.manga.activity.DetailComicActivity;
import com.melnonex.manga.activity.ViewPictureActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppConstants;
import unnamed.ComicBook;
import unnamed.DatabaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailReaderTest extends AppHost {
    /**
     * Path of the comic whose chapters 1 to 3 these tests read.
     */
    private static final String COMIC = "manga/iron-lotus/";

    @Test
    public void detailShowsComicChaptersAndCommentsAndOpensChapters() throws Exception {
        DetailComicActivity a = detail(COMIC);
        // The upper-cased title, then the name and each info line as shown, compared as one joined
        // string.
        assertEquals("IRON LOTUS|Iron Lotus|Genre(s): Action, Label Picks|Author(s): Mara Quill|Status: Ongoing"
                + "|Updated: 2024-03-02|A farm girl trains with a rusted sword to win back her village.",
                text(a, R.id.tvTitle, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tvFullDes));
        ImageView cover = a.findViewById(R.id.imgComic);
        // The cover loads asynchronously; waiting for a 40-pixel-wide bitmap shows the image was
        // fetched and decoded.
        waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals("https://www.facebook.com/ExamplePage-1000000000000000/ironlotus",
                shadowOf((WebView) a.findViewById(R.id.wvComment)).getLastLoadedUrl());
        ListView list = a.findViewById(R.id.lvChapComic);
        // Chapters are listed newest first.
        assertEquals("Chapter 3|Chapter 2|Chapter 1", rows(list));
        a.findViewById(R.id.btnSwap).performClick();
        // The swap is applied through the main looper, so 100 ms of looper time are run before
        // reading the rows again.
        settle(100);
        assertEquals("Chapter 1|Chapter 2|Chapter 3", rows(list));
        // After the swap row 1 is Chapter 2; its intent keeps the detail url, suffix included, as
        // the parent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chapter = shadowOf(a).getNextStartedActivity();
        assertEquals(url(COMIC) + "?waring=1", chapter.getStringExtra(AppConstants.sendUrlParentKey));
        assertEquals(url("chapter/iron-lotus/2-1000-1"), chapter.getStringExtra(AppConstants.sendUrlKey));
        // Read-first opens the oldest chapter and read-latest the newest, whatever order the list
        // shows.
        a.findViewById(R.id.btnReadFirt).performClick();
        assertEquals(url("chapter/iron-lotus/1-1000-1"), readerUrl(a));
        a.findViewById(R.id.btnReadLatest).performClick();
        assertEquals(url("chapter/iron-lotus/3-1000-1"), readerUrl(a));
        // With no active network a chapter click starts nothing.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void readerPagesSwitchesModeFadesBarsAndOpensNextChapter() throws Exception {
        ViewPictureActivity a = reader(1);
        // The reader title joins comic name and chapter title; the counter is 1-based over the
        // chapter's three pages.
        assertEquals("Iron Lotus Chapter 1|page 1/3", text(a, R.id.tvTitle, R.id.tvNumberPage));
        ViewPager pager = a.findViewById(R.id.viewpagerPicture);
        ImageView image = pager.getChildAt(0).findViewById(R.id.imgComic);
        waitFor(() -> image.getDrawable() != null);
        pager.setCurrentItem(1);
        assertEquals("page 2/3", text(a, R.id.tvNumberPage));
        View title = a.findViewById(R.id.layoutTitle), bar = a.findViewById(R.id.layoutPage);
        // A tap on the page hides both bars; the next tap brings them back at full alpha once the
        // fade has run.
        tap(image);
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        tap(image);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(title.getVisibility() == View.VISIBLE && title.getAlpha() == 1f && bar.getAlpha() == 1f);

        // Switching mode shows all pages in one WebView instead of the pager; splitting the loaded
        // HTML on "<img" yields one more piece than there are tags, so 4 pieces mean 3 images.
        a.findViewById(R.id.btnTypeRead).performClick();
        WebView web = a.findViewById(R.id.wvComic);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(3, shadowOf(web).getLastLoadData().data.split("<img").length - 1);
        // Next closes this reader and opens chapter 2.
        a.findViewById(R.id.btnNextComic).performClick();
        assertTrue(a.isFinishing());
        assertEquals(url("chapter/iron-lotus/2-1000-1"), readerUrl(a));

        // The newest chapter opens straight in WebView mode, so the mode chosen above was kept,
        // and it hides the next button as the latest chapter.
        ViewPictureActivity newest = reader(3);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.wvComic).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.btnNextComic).getVisibility());
        // Switching back shows the pager from page 1 and stores 0 under TypeRead.
        newest.findViewById(R.id.btnTypeRead).performClick();
        assertEquals(View.VISIBLE, newest.findViewById(R.id.viewpagerPicture).getVisibility());
        assertEquals("page 1/3", text(newest, R.id.tvNumberPage));
        assertEquals(0, newest.getSharedPreferences(AppConstants.sharedPrefComicKey, 0).getInt("TypeRead", -1));
    }

    @Test
    public void failedFetchesLeaveTheScreensEmptyAndHideProgress() throws Exception {
        DetailComicActivity a = detail("manga/no-such-comic/");
        // An unknown comic leaves title and name empty, lists no chapters and loads no comment
        // page.
        assertEquals("|", text(a, R.id.tvTitle, R.id.tv1));
        assertEquals(0, ((ListView) a.findViewById(R.id.lvChapComic)).getCount());
        assertNull(shadowOf((WebView) a.findViewById(R.id.wvComment)).getLastLoadedUrl());
        // A page without the book-info block still lists its chapters; there is no comic to bookmark.
        Map<String, byte[]> pages = new ConcurrentHashMap<>();
        // pages::get maps a request path to the bytes served, so pages can be put after the server
        // starts.
        HttpServer server = serve(pages::get);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        pages.put("/bare/", ("<div class=chapter-box><ul><li><a href=" + base + "c/1/>Chapter 1</a></li></ul></div>")
                .getBytes(StandardCharsets.UTF_8));
        DetailComicActivity bare = openComic(new Intent(RuntimeEnvironment.getApplication(), DetailComicActivity.class)
                .putExtra(AppConstants.sendUrlKey, base + "bare/")).get();
        // The server is stopped once the screen is built; the checks below read only what the
        // screen already holds.
        server.stop(0);
        assertEquals("|", text(bare, R.id.tvTitle, R.id.tv1));
        assertEquals("Chapter 1", rows(bare.findViewById(R.id.lvChapComic)));
        // Without book info there is no comic, so bookmarking stores no ComicBook.
        bare.findViewById(R.id.btnBookMark).performClick();
        assertEquals(0, DatabaseManager.getInstance().query(ComicBook.class).findAll().size());
        // Chapter 9 yields no pages, leaving title and counter empty and the pager without an
        // adapter.
        ViewPictureActivity r = reader(9);
        assertEquals("|", text(r, R.id.tvTitle, R.id.tvNumberPage));
        assertNull(((ViewPager) r.findViewById(R.id.viewpagerPicture)).getAdapter());
    }

    private DetailComicActivity detail(String path) throws Exception {
        return openComic(new Intent(RuntimeEnvironment.getApplication(), DetailComicActivity.class)
                .putExtra(AppConstants.sendUrlKey, url(path) + "?waring=1")).get();
    }

    /**
     * Opens chapter N of iron-lotus with the comic as parent and waits until the progress layout
     * is gone, the reader's sign that its fetch ended.
     */
    private ViewPictureActivity reader(int chapter) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewPictureActivity.class)
                .putExtra(AppConstants.sendUrlKey, url("chapter/iron-lotus/" + chapter + "-1000-1"))
                .putExtra(AppConstants.sendUrlParentKey, url(COMIC));
        ViewPictureActivity a = Robolectric.buildActivity(ViewPictureActivity.class, i).setup().get();
        View progress = a.findViewById(R.id.layoutProgressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return a;
    }

    private static String url(String path) {
        return site.baseUrl("en") + path;
    }

    /**
     * Takes the next started intent, checks it targets the reader and returns its chapter url;
     * each call consumes one recorded intent.
     */
    private static String readerUrl(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPictureActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(AppConstants.sendUrlKey);
    }

    private static String text(Activity a, int... ids) {
        StringJoiner s = new StringJoiner("|");
        for (int id : ids) s.add(((TextView) a.findViewById(id)).getText());
        return s.toString();
    }

    /**
     * Reads tvNameComic of each laid-out row, top to bottom.
     */
    private static String rows(ListView list) {
        StringJoiner s = new StringJoiner("|");
        for (int k = 0; k < list.getChildCount(); k++) s.add(((TextView) list.getChildAt(k).findViewById(R.id.tvNameComic)).getText());
        return s.toString();
    }

    /**
     * Sends a down and an up 50 ms apart at the view's centre, one tap, then runs a second of
     * looper time so the bar fades finish.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        settle(1000);
    }

    /**
     * Advances the paused main looper's clock by ms, running whatever falls due.
     */
    private static void settle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
