/*
 * Robolectric tests of chapter downloads and offline reading. A download starts from a chapter row
 * on the detail screen, asks for external-storage write permission when missing, shows a
 * ProgressDialog while fetching pages, writes them under Mcomic in external storage and records
 * the chapter and its comic through DatabaseManager. seed writes such records directly so the
 * downloads list, its chapter list and the offline reader can be tested without fetching.
 * assertPages checks a stored chapter against the images the site serves, fetched again with
 * Jsoup.
 */
package com.melnonex.manga;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnonex.manga.activity.ChapterDownloadActivity;
import com.melnonex.manga.activity.DetailComicActivity;
import com.melnonex.manga.activity.DownloadActivity;
import com.melnonex.manga.activity.ViewPictureDownload;
import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uk.co.senab.photoview.PhotoView;
import unnamed.AppConstants;
import unnamed.ChapterInfo;
import unnamed.ChapterItem;
import unnamed.ComicBook;
import unnamed.DatabaseManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppHost {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Opens a comic's detail page; its fetch is held back until the tabs are laid out, as on a device. */
    private DetailComicActivity openComic(String slug) throws Exception {
        // Waits for the chapter list to have rows, since the download buttons live in them.
        DetailComicActivity a = openComic(new Intent().putExtra(AppConstants.sendUrlKey, site.baseUrl("en") + "manga/" + slug + "/")).get();
        waitFor(() -> a.chapterFragment.lvChapComic.getChildCount() > 0);
        return a;
    }

    /**
     * Builds the activity and takes it through setup; the downloads list is opened with a null
     * intent.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Clicks the download button in the given row and returns the latest dialog, which is null
     * while no dialog has been shown.
     */
    private Dialog tapDownload(DetailComicActivity a, int row) {
        a.chapterFragment.lvChapComic.getChildAt(row).findViewById(R.id.btnDownload).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits until exactly count rows are laid out, so a list still loading or still holding a
     * deleted row is not read early.
     */
    private List<String> rows(ListView list, int textId, int count) throws Exception {
        waitFor(() -> list.getChildCount() == count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    /**
     * Fetches a page image as raw bytes from the site server, e.g. page "2/1" of iron-lotus comes
     * from /img/en/iron-lotus/2/1.png.
     */
    private static byte[] image(String slug, String page) throws Exception {
        String url = "http://127.0.0.1:" + site.port() + "/img/en/" + slug + "/" + page + ".png";
        return Jsoup.connect(url).ignoreContentType(true).execute().bodyAsBytes();
    }

    /** Stores a comic and its chapters (numbered from the last file list down to 1); returns its url. */
    private static String seed(String name, boolean downloaded, String... files) {
        // Each chapter's imageUrl is set to the comic's href and its chapUrl is the href plus "/"
        // and the array index. With files "c", "b", "a" the chapters are titled Iron 3, Iron 2,
        // Iron 1 with positions 3, 2, 1 and arrImage c, b, a. The manager is closed after the
        // commit.
        DatabaseManager db = DatabaseManager.getInstance();
        db.beginTransaction();
        ComicBook comic = new ComicBook();
        comic.setName(name);
        comic.setHref("http://comics/" + name);
        comic.setImageUrl("cover-" + name);
        comic.setDownload(downloaded);
        db.save(comic);
        for (int i = 0; i < files.length; i++) {
            ChapterInfo chapter = new ChapterInfo();
            chapter.setImageUrl(comic.getHref());
            chapter.setChapUrl(comic.getHref() + "/" + i);
            chapter.setTitle(name + " " + (files.length - i));
            chapter.setPosition(files.length - i);
            chapter.setArrImage(files[i]);
            db.save(chapter);
        }
        db.commitTransaction();
        db.close();
        return comic.getHref();
    }

    /**
     * A down and an up 10 ms apart at the centre; it runs no looper time, so callers wait for the
     * result with waitFor.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    @Test
    public void downloadButtonSavesTheChapterAfterThePermissionIsGranted() throws Exception {
        DetailComicActivity a = openComic("iron-lotus");
        // Without the permission the tap opens no dialog and requests write access instead.
        assertNull(tapDownload(a, 1));
        assertEquals(WRITE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // The grant is fed back by hand with request code 1; only then does the download start and
        // show its ProgressDialog.
        a.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
        // Chapter 2 has two pages, so progress stands at 2 when the dialog closes.
        assertEquals(2, dialog.getProgress());
        assertEquals("Downloading Comics Success: Chapter 2", ShadowToast.getTextOfLatestToast());
        DatabaseManager db = DatabaseManager.getInstance();
        ChapterInfo chapter = db.query(ChapterInfo.class).findAll().get(0);
        assertEquals("Iron Lotus Chapter 2", chapter.getTitle());
        assertEquals(101, chapter.getPosition());
        assertPages(chapter, 2, 2);
        // Now granted, a tap downloads at once; the comic stays stored once.
        Dialog second = tapDownload(a, 0);
        // With the permission already granted the dialog shows at once.
        assertTrue(second.isShowing());
        waitFor(() -> !second.isShowing());
        assertEquals("Downloading Comics Success: Chapter 3", ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.query(ChapterInfo.class).findAll().size());
        // Both downloads belong to one comic, stored once and marked downloaded.
        assertEquals(1, db.query(ComicBook.class).findAll().size());
        assertTrue(db.query(ComicBook.class).findAll().get(0).isDownload());
        // Both chapters have a 1.png and a 2.png; each keeps its own.
        assertPages(db.query(ChapterInfo.class).findAll().get(0), 2, 2);
        assertPages(db.query(ChapterInfo.class).findAll().get(1), 3, 3);
    }

    @Test
    public void aDownloadStartedAfterAnotherIsCancelledKeepsItsOwnRecordAndDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        DetailComicActivity a = openComic("iron-lotus");
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTasks now go to this list instead of running, so the first download's fetch is held
        // while it is cancelled.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        ((ProgressDialog) tapDownload(a, 1)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The second download starts while the first one's fetch is still held.
        ProgressDialog second = (ProgressDialog) tapDownload(a, 0);
        // The normal executor is restored, then the held fetches run in the order they were
        // queued.
        ShadowPausedAsyncTask.overrideExecutor(null);
        fetches.forEach(Runnable::run);
        File mcomic = new File(Environment.getExternalStorageDirectory(), "Mcomic");
        // Five png files are the two pages of cancelled chapter 2 plus the three of chapter 3;
        // waiting for that count ensures both held fetches have finished.
        waitFor(() -> !second.isShowing() && Files.walk(mcomic.toPath()).filter(f -> f.toString().endsWith(".png")).count() == 5);
        assertEquals(3, second.getMax());
        assertEquals("Downloading Comics Success: Chapter 3", ShadowToast.getTextOfLatestToast());
        // The first stored chapter is chapter 3, with its three pages.
        ChapterInfo chapter = DatabaseManager.getInstance().query(ChapterInfo.class).findAll().get(0);
        assertEquals(100, chapter.getPosition());
        assertPages(chapter, 3, 3);
    }

    /** The chapter's stored files, in a folder under Mcomic, are Iron Lotus chapter n's pages, in order. */
    private static void assertPages(ChapterInfo chapter, int n, int pages) throws Exception {
        // arrImage is a "---"-joined path list that may start with "null"; e.g.
        // "null/x/1.png---/x/2.png---" becomes "/x/1.png---/x/2.png---" and splits into two paths,
        // since String.split drops the trailing empty piece.
        assertTrue(chapter.getChapUrl().endsWith("/" + n + "-1000-1"));
        String[] files = chapter.getArrImage().replace("null", "").split("---");
        assertEquals(pages, files.length);
        for (int p = 0; p < pages; p++) {
            // Each file sits one folder below Mcomic, so each chapter keeps its pages in its own
            // folder.
            assertEquals(new File(Environment.getExternalStorageDirectory(), "Mcomic"), new File(files[p]).getParentFile().getParentFile());
            // Page p is compared byte for byte with the served image n/(p+1), as files are stored
            // in page order.
            assertArrayEquals(image("iron-lotus", n + "/" + (p + 1)), Files.readAllBytes(new File(files[p]).toPath()));
        }
    }

    @Test
    public void downloadsListOpensChaptersInOrderAndDeletes() throws Exception {
        String iron = seed("Iron", true, "c", "b", "a");
        seed("Moon", false);
        seed("Sky", true, "s");
        DownloadActivity d = open(DownloadActivity.class, null);
        ListView comics = d.findViewById(R.id.lvAllComic);
        // Moon is not marked downloaded, so only Iron and Sky are listed.
        assertEquals(Arrays.asList("Iron", "Sky"), rows(comics, R.id.tv1, 2));
        shadowOf(comics).performItemClick(0);
        Intent next = shadowOf(d).getNextStartedActivity();
        // The clicked comic's href is passed on as the chapter list's url.
        assertEquals(iron, next.getStringExtra(AppConstants.sendUrlKey));
        ChapterDownloadActivity c = open(ChapterDownloadActivity.class, next);
        // Chapters are listed by ascending position, the reverse of the order seed stored them in.
        assertEquals(Arrays.asList("Iron 1", "Iron 2", "Iron 3"), rows(c.lvChapComic, R.id.tvNameComic, 3));
        // The row's bookmark button deletes the comic after confirmation, leaving only Sky.
        comics.getChildAt(0).findViewById(R.id.btnBookMark).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("Sky"), rows(comics, R.id.tv1, 1));
    }

    @Test
    public void offlineReaderPagesThroughTheFilesAndFadesTheBars() throws Exception {
        // Builds arrImage text of the shape assertPages parses: "null", then each written page
        // path followed by "---".
        String files = "null";
        for (int p = 1; p <= 2; p++) {
            File f = new File(Environment.getExternalStorageDirectory(), p + ".png");
            Files.write(f.toPath(), image("iron-lotus", "1/" + p));
            files += f.getPath() + "---";
        }
        ChapterDownloadActivity c = open(ChapterDownloadActivity.class,
                new Intent().putExtra(AppConstants.sendUrlKey, seed("Iron", true, null, files)));
        rows(c.lvChapComic, R.id.tvNameComic, 2);
        shadowOf(c.lvChapComic).performItemClick(0);
        ViewPictureDownload v = open(ViewPictureDownload.class, shadowOf(c).getNextStartedActivity());
        TextView page = v.findViewById(R.id.tvNumberPage);
        View title = v.findViewById(R.id.layoutTitle), bar = v.findViewById(R.id.layoutPage);
        ViewPager pager = v.findViewById(R.id.viewpagerPicture);
        assertEquals("page 1/2", page.getText().toString());
        PhotoView photo = pager.getChildAt(0).findViewById(R.id.imgComic);
        waitFor(() -> photo.getDrawable() != null);
        tap(photo);
        // The bars' change is awaited with waitFor rather than asserted at once.
        waitFor(() -> title.getVisibility() == View.GONE && bar.getVisibility() == View.GONE);
        tap(photo);
        waitFor(() -> title.getAlpha() == 1 && bar.getAlpha() == 1 && bar.getVisibility() == View.VISIBLE);
        pager.setCurrentItem(1);
        assertEquals("page 2/2", page.getText().toString());
        // Opening row 1, whose arrImage is null, makes the reader show the download error toast.
        shadowOf(c.lvChapComic).performItemClick(1);
        open(ViewPictureDownload.class, shadowOf(c).getNextStartedActivity());
        assertEquals(v.getString(R.string.string_download_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyChapterPageOrFailedImageCancelsTheDialogAndStoresNothing() throws Exception {
        // Request paths mapped to the bytes served; no bytes are ever put for /gone.png.
        Map<String, byte[]> pages = new ConcurrentHashMap<>();
        HttpServer server = serve(pages::get);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The chapter page holds one image-box image whose file the server has nothing for.
        pages.put("/c-1000-1", ("<div class=\"image-box\"><img src=\"" + base + "gone.png\"></div>").getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        DetailComicActivity a = openComic("moonlit-bakery");
        ArrayList<ChapterItem> chapters = new ArrayList<>();
        // Row 0 is chapter 9 of moonlit-bakery on the site and row 1 the local chapter;
        // setChapters replaces the fetched rows with these two.
        for (String url : new String[]{site.baseUrl("en") + "chapter/moonlit-bakery/9/", base + "c/"}) {
            ChapterItem item = new ChapterItem();
            item.url = url;
            item.title = url;
            chapters.add(item);
        }
        a.chapterFragment.setChapters(chapters);
        waitFor(() -> a.chapterFragment.lvChapComic.getChildCount() == 2);
        // Each failed download must still end with its dialog closed.
        for (int row = 0; row < 2; row++) {
            Dialog dialog = tapDownload(a, row);
            waitFor(() -> !dialog.isShowing());
        }
        server.stop(0);
        // Neither failure shows a success toast or stores a chapter or a comic.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance().query(ChapterInfo.class).findAll().size());
        assertEquals(0, DatabaseManager.getInstance().query(ComicBook.class).findAll().size());
    }
}
