/*
 * Robolectric tests of what the app keeps in its database: bookmarks added on the comic detail
 * screen and removed from the bookmark list, the reading position the reader saves and the detail
 * screen's continue button reopens, rows surviving a close and reopen, and how opening reacts to a
 * stored table of another shape. The tests drive real activities through the inherited openComic
 * and waitFor helpers. They share the one manager DatabaseManager.getInstance hands out, so the
 * storage tests close what they open.
 */
package com.melnonex.manga;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnonex.manga.activity.BookMarkActivity;
import com.melnonex.manga.activity.DetailComicActivity;
import com.melnonex.manga.activity.ViewPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;
import unnamed.AppConstants;
import unnamed.ChapterRecord;
import unnamed.ComicBook;
import unnamed.DatabaseManager;
import unnamed.QueryResults;
import unnamed.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DatabaseTest extends AppHost {
    /**
     * Opens the detail screen for the iron-lotus comic on the English base url, with the same
     * query suffix the other tests use.
     */
    private ActivityController<DetailComicActivity> openComic() throws Exception {
        return openComic(new Intent(RuntimeEnvironment.getApplication(), DetailComicActivity.class)
                .putExtra(AppConstants.sendUrlKey, site.baseUrl("en") + "manga/iron-lotus/?waring=1"));
    }

    /**
     * Builds a fresh BookMarkActivity on each call, so the list reflects the database at that
     * moment; populateItems makes the shadow lay out the adapter's rows so getChildCount counts
     * them.
     */
    private ListView bookmarkList() {
        ListView list = Robolectric.buildActivity(BookMarkActivity.class).setup().get().findViewById(R.id.lvAllComic);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Calls close nine times in a row; committedRowsOutliveClosingTheDatabase relies on this to
     * make the next getInstance return a different manager.
     */
    private static void closeAll(DatabaseManager db) {
        for (int i = 0; i < 9; i++) db.close();
    }

    @Test
    public void bookmarkIsListedOpensItsComicAndIsRemoved() throws Exception {
        DetailComicActivity detail = openComic().get();
        detail.findViewById(R.id.btnBookMark).performClick();
        // The toast confirms the first click added a bookmark rather than removing one.
        assertEquals("add bookmark", ShadowToast.getTextOfLatestToast());
        ListView list = bookmarkList();
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Iron Lotus", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        // Clicking the row starts a detail activity; it is opened from the recorded intent to
        // check it shows the bookmarked comic, whose title tvTitle shows upper-cased.
        row.performClick();
        DetailComicActivity opened = openComic(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        assertEquals("IRON LOTUS", ((TextView) opened.findViewById(R.id.tvTitle)).getText().toString());
        // The row's own button asks for confirmation, and the positive button removes the
        // bookmark.
        row.findViewById(R.id.btnBookMark).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal reaches the adapter through the main looper, so the looper is drained before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        // The first detail screen stayed open across the removal; two clicks on it must end with
        // exactly one bookmark, with no duplicate row.
        detail.findViewById(R.id.btnBookMark).performClick();
        detail.findViewById(R.id.btnBookMark).performClick();
        assertEquals(1, bookmarkList().getChildCount());
    }

    @Test
    public void readerPageIsWhereContinueReadingOpens() throws Exception {
        ActivityController<DetailComicActivity> detail = openComic();
        View resume = detail.get().findViewById(R.id.btnReadContinue);
        // Hidden while no chapter has been read.
        assertEquals(View.GONE, resume.getVisibility());
        detail.get().findViewById(R.id.btnReadFirt).performClick();
        // The detail screen is paused while the reader is in front and resumed afterwards; its
        // resume is what rereads the saved position and shows the button.
        detail.pause();
        ActivityController<ViewPictureActivity> reader = Robolectric.buildActivity(ViewPictureActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup();
        detail.resume();
        assertEquals(View.VISIBLE, resume.getVisibility());
        resume.performClick();
        // Right after opening, the saved record points at page 0 of the first chapter.
        assertEquals(0, shadowOf(detail.get()).getNextStartedActivity().getIntExtra(AppConstants.sendPositionKey, -1));
        detail.pause();
        ViewPager pager = reader.get().findViewById(R.id.viewpagerPicture);
        // Pages load asynchronously; the pager has an adapter only once the chapter's three pages
        // are known.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        // Pausing the reader is the step that saves page 2 for the detail screen to read on its
        // next resume.
        reader.pause();
        detail.resume();
        resume.performClick();
        Intent cont = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(site.baseUrl("en") + "chapter/iron-lotus/1-1000-1", cont.getStringExtra(AppConstants.sendUrlKey));
        // A new reader built from the continue intent must restore page 2 itself rather than start
        // at the first page.
        ViewPager again = Robolectric.buildActivity(ViewPictureActivity.class, cont).setup().get().findViewById(R.id.viewpagerPicture);
        waitFor(() -> again.getAdapter() != null);
        assertEquals(2, again.getCurrentItem());
    }

    @Test
    public void committedRowsOutliveClosingTheDatabase() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance();
        ComicBook comic = new ComicBook();
        comic.setName("Iron Lotus");
        comic.setImageUrl("cover.png");
        comic.setBookmark(true);
        db.beginTransaction();
        // save returns the stored object; renaming it after commitTransaction happens outside any
        // transaction, and the reopened database still reports the committed name.
        ComicBook stored = db.save(comic);
        db.commitTransaction();
        stored.setName("not committed");
        closeAll(db);
        DatabaseManager reopened = DatabaseManager.getInstance();
        assertNotSame(db, reopened);
        QueryResults<ComicBook> comics = reopened.query(ComicBook.class).findAll();
        assertEquals(1, comics.size());
        assertEquals("Iron Lotus", comics.get(0).getName());
        assertTrue(comics.get(0).isBookmark());
        // The download flag was never set, so it reads back as false.
        assertFalse(comics.get(0).isDownload());
        reopened.close();
    }

    @Test
    public void aStoredTableOfAnotherShapeNeedsMigration() throws Exception {
        // A ChapterRecord table stored without a primary key.
        Table noKey = new Table("class_ChapterRecord");
        noKey.addColumn(RealmFieldType.STRING, "comicUrl", true);
        noKey.addColumn(RealmFieldType.STRING, "pageUrl", true);
        noKey.addColumn(RealmFieldType.INTEGER, "position", false);
        // A DownloadComic table whose position column is nullable, with a search index on column 0
        // and chapUrl as primary key.
        Table nullablePosition = new Table("class_DownloadComic");
        for (String column : new String[]{"chapUrl", "imageUrl", "title", "arrImage"}) {
            nullablePosition.addColumn(RealmFieldType.STRING, column, true);
        }
        nullablePosition.addColumn(RealmFieldType.INTEGER, "position", true);
        nullablePosition.addSearchIndex(0);
        nullablePosition.setPrimaryKey("chapUrl");
        // A configuration with the file name "old" and nothing else set, under which each
        // mismatched table must raise RealmMigrationNeededException.
        RealmConfiguration strict = new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).name("old").build();
        for (Table table : new Table[]{noKey, nullablePosition}) {
            // Each shape is written to "old" in turn, replacing the previous file, and each must
            // make opening throw.
            store(table, "old");
            assertThrows(RealmMigrationNeededException.class, () -> DatabaseManager.getInstance(strict));
        }
        // Under the default file name the same mismatched table does not throw; the manager opens
        // and finds no ChapterRecord rows.
        store(noKey, "dev_comic_world");
        DatabaseManager db = DatabaseManager.getInstance();
        assertEquals(0, db.query(ChapterRecord.class).findAll().size());
        db.close();
    }

    /**
     * Writes a long of zero followed by a one-table list with Java serialization to the named file
     * in the app's files directory, replacing any earlier content.
     */
    private static void store(Table table, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(0L);
            out.writeObject(new ArrayList<>(Collections.singletonList(table)));
        }
    }
}
