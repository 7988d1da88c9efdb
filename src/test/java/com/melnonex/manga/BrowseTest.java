/*
 * Drives MainActivity and its list fragments end to end against the ComicSite server or small
 * local HTTP servers. It checks which rows appear in the Hot, New, Latest and Category tabs, how
 * the language spinner, genre panel and search behave, and which url a tapped row sends to
 * DetailComicActivity. Each test seeds preferences through launch and moves time with waitFor or
 * explicit looper idles. Holding AsyncTask work with overrideExecutor lets a test see the screen
 * between a request and its result, and helpers find views inside fragments and flatten rows into
 * strings.
 */
package com.melnonex.manga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.melnonex.manga.activity.DetailComicActivity;
import com.melnonex.manga.activity.MainActivity;
import com.melnonex.manga.adapter.AdapterTypeComic;
import com.melnonex.manga.adapter.ComicTopAdapter;
import com.melnonex.manga.fragment.CategoryFragment;
import com.melnonex.manga.fragment.HotFragment;
import com.melnonex.manga.fragment.LatestFragment;
import com.melnonex.manga.fragment.NewFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppConstants;
import unnamed.ComicBook;
import unnamed.ComicType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 900 dp tall screen, so a list lays out all its fixture rows as children; several checks count
 * getChildCount, which covers laid-out rows only.
 */
@Config(qualifiers = "h900dp")
public class BrowseTest extends AppHost {
    @Test
    public void tabsListTheStoredSiteAndRowsOpenTheComic() throws Exception {
        MainActivity main = start("English", site.baseUrl("en"));
        ListView hot = list(main, HotFragment.class, R.id.lvAllComic);
        ListView fresh = list(main, NewFragment.class, R.id.lvAllComic);
        ListView latest = list(main, LatestFragment.class, R.id.lvAllComic);
        // Waits for both the adapter count and at least one laid-out row, because row reads views,
        // not adapter items.
        waitFor(() -> hot.getCount() == 3 && hot.getChildCount() > 0);
        // Shape of row: tv1 to tv4, each followed by '|'; here the fifth part is empty after the
        // last bar.
        assertEquals("Iron Lotus|Action, Label Picks|Chapter 3|2024-03-02|", row(hot.getChildAt(0)));
        // The New and Latest tabs stay empty until they are selected, so only the Hot list has
        // loaded so far.
        assertEquals(0, fresh.getCount() + latest.getCount());
        tab(main, 1);
        waitFor(() -> fresh.getCount() == 3 && fresh.getChildCount() > 0);
        assertEquals("Sky Pirates of Vell|Action, Comedy|Chapter 3|2024-02-20|", row(fresh.getChildAt(0)));
        assertEquals(0, latest.getCount());
        tab(main, 2);
        waitFor(() -> latest.getCount() == 3 && latest.getChildCount() > 0);
        assertEquals("Moonlit Bakery|Comedy, Romance|Chapter 3|2024-03-09|", row(latest.getChildAt(0)));
        latest.getChildAt(0).performClick();
        // Robolectric records the started intent rather than opening the activity, so the test
        // reads it back from the shadow.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailComicActivity.class.getName(), detail.getComponent().getClassName());
        // The sent url is the comic's page path on the chosen site followed by a fixed query
        // suffix.
        assertEquals(site.baseUrl("en") + "manga/moonlit-bakery/?waring=1", detail.getStringExtra(AppConstants.sendUrlKey));
    }

    @Test
    public void withNoLanguageTheSpinnerOpensAndItsChoiceReloadsTheHotList() throws Exception {
        // Nothing is written to preferences, so the app starts with no stored language or site.
        MainActivity main = start(null, null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // No popup exists before the first load.
        assertNull(app.getLatestListPopupWindow());
        ListView hot = list(main, HotFragment.class, R.id.lvAllComic);
        waitFor(() -> hot.getCount() == 3 && hot.getChildCount() == 3);
        // A reload while the list shows comics clears its rows, with notice, before the fetch returns.
        List<Runnable> fetches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        main.spRespository.getOnItemSelectedListener().onItemSelected(main.spRespository, null, 0, 0);
        ShadowPausedAsyncTask.overrideExecutor(null);
        // 100 ms lets the screen clear its rows while the fetch is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, hot.getChildCount());
        // The held fetch is released to the real thread pool, and the rows come back when it
        // returns.
        fetches.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        waitFor(() -> hot.getCount() == 3 && hot.getChildCount() == 3);
        // After two more seconds a language popup exists, which shows the spinner opened on its
        // own with no language stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListPopupWindow languages = app.getLatestListPopupWindow();
        assertNotNull(languages);
        // Robolectric's window is not app-visible, so the dropdown closes at the next layout: tap it open again.
        main.spRespository.performClick();
        // Item 1 of the dropdown is the Spanish entry.
        assertEquals(AppConstants.languageSpanish, languages.getListView().getAdapter().getItem(1));
        languages.performItemClick(1);
        // The Spanish site's first comic title proves the Hot list was reloaded from the new site.
        waitFor(() -> hot.getCount() == 3 && hot.getChildCount() > 0 && row(hot.getChildAt(0)).startsWith("Loto de Hierro|"));
        // The choice is saved as both the language and the selected site url.
        assertEquals(AppConstants.languageSpanish, prefs().getString(AppConstants.languageKey, ""));
        assertEquals(site.baseUrl("es"), prefs().getString(AppConstants.selectUrlKey, ""));
    }

    @Test
    public void categoryTabListsGenresAndTheChosenGenresComics() throws Exception {
        MainActivity main = start("English", site.baseUrl("en"));
        ListView genres = list(main, CategoryFragment.class, R.id.lvGenres);
        ListView comics = list(main, CategoryFragment.class, R.id.lvAllComic);
        View panel = main.findViewById(R.id.expandableLayout);
        View toggle = main.findViewById(R.id.btnToggle);
        // The genre panel starts hidden and, checked below, is open after three seconds.
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Genres are not fetched until the Category tab is selected.
        assertEquals(0, genres.getCount());
        tab(main, 3);
        // Selecting the tab loads three genres and the first genre's two comics.
        waitFor(() -> comics.getChildCount() == 2 && genres.getChildCount() == 3);
        assertEquals("Action|Comedy|Romance", names(genres, R.id.tvName));
        assertEquals("Moonlit Bakery|Sky Pirates of Vell", names(comics, R.id.tv1));
        // Choosing a genre collapses the panel, puts its name in the header and reloads the comics
        // for that genre only.
        genres.performItemClick(genres.getChildAt(2), 2, 2);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("Romance", ((TextView) main.findViewById(R.id.tvNameGenres)).getText().toString());
        waitFor(() -> comics.getCount() == 1 && comics.getChildCount() == 1);
        assertEquals("Moonlit Bakery", names(comics, R.id.tv1));
        // The toggle opens and closes the panel; the idle in between lets posted work from the
        // first tap finish.
        toggle.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        toggle.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aSingleGenreLoadsAndAFailedGenreFetchShowsNoStaleComics() throws Exception {
        Map<String, byte[]> pages = new ConcurrentHashMap<>();
        HttpServer server = serve(pages::get);
        // The server is bound to a free port, so the base url is built from the port it actually
        // got.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/x/";
        // The page links two entries, yet the test expects one genre, so the label link is not
        // kept as a genre.
        String one = "<li><a href=" + base + "one/>One</a></li><li><a href=" + base + "label/>Label Picks</a></li>";
        pages.put("/x/category/", ("<ul class=genres-list>" + one + "</ul>").getBytes(StandardCharsets.UTF_8));
        pages.put("/x/one/", ("<ul class=list-box><li><dt><img src=" + base + "c.png></dt><dd class=book-list><a href="
                + base + "solo/><b>Solo</b></a></dd></li></ul>").getBytes(StandardCharsets.UTF_8));
        // A static url, so the app's genre and comic requests go to this server.
        AppConstants.nineMangaUrl = base;
        MainActivity main = start("English", base);
        ListView genreList = list(main, CategoryFragment.class, R.id.lvGenres);
        ListView found = list(main, CategoryFragment.class, R.id.lvAllComic);
        tab(main, 3);
        // With one genre, its comics load without any tap.
        waitFor(() -> genreList.getCount() == 1 && found.getChildCount() == 1);
        assertEquals("Solo", names(found, R.id.tv1));
        // Adds a genre whose page the server lacks, so fetching it gets a 404.
        pages.put("/x/category/", ("<ul class=genres-list>" + one + "<li><a href=" + base + "gone/>Gone</a></li></ul>")
                .getBytes(StandardCharsets.UTF_8));
        // Reselecting the spinner's first item reloads the genre list, which now has two entries.
        main.spRespository.getOnItemSelectedListener().onItemSelected(main.spRespository, null, 0, 0);
        waitFor(() -> genreList.getChildCount() == 2);
        genreList.performItemClick(genreList.getChildAt(1), 1, 1);
        assertEquals("Gone", ((TextView) main.findViewById(R.id.tvNameGenres)).getText().toString());
        View progress = list(main, CategoryFragment.class, R.id.layoutProgressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // Once the failed fetch ends, the list holds no comics from the genre shown before.
        assertEquals(0, found.getCount());
        // Stops at once, with no grace period for open exchanges.
        server.stop(0);
    }

    @Test
    public void typeAndTopAdaptersFillTheirRows() {
        // A plain Activity is enough here, since both adapters are used directly without
        // MainActivity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComicType type = new ComicType();
        type.name = "Action";
        type.total = "12";
        ArrayList<ComicType> types = new ArrayList<>(Collections.singletonList(type));
        // Resource id 0 is passed and the row still shows the type's name and total.
        View typeRow = new AdapterTypeComic(activity, 0, types).getView(0, null, null);
        assertEquals("Action", ((TextView) typeRow.findViewById(R.id.tvNameType)).getText().toString());
        assertEquals("12", ((TextView) typeRow.findViewById(R.id.tvTotal)).getText().toString());
        ComicBook comic = new ComicBook();
        comic.setName("Iron Lotus");
        comic.setHref("/manga/iron-lotus/");
        comic.setImageUrl(site.baseUrl("en") + "cover.png");
        ComicTopAdapter top = new ComicTopAdapter(activity, new ArrayList<>(Collections.singletonList(comic)));
        assertEquals(1, top.getItemCount());
        // A LinearLayout serves only as the parent to inflate against.
        RecyclerView.ViewHolder holder = top.onCreateViewHolder(new LinearLayout(activity), 0);
        top.onBindViewHolder(holder, 0);
        assertEquals("Iron Lotus", ((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString());
        holder.itemView.findViewById(R.id.imgComic).performClick();
        // The relative href is put after AppConstants.mangaFreeUrl in the url sent to the detail
        // screen.
        assertEquals(AppConstants.mangaFreeUrl + "/manga/iron-lotus/",
                shadowOf(activity).getNextStartedActivity().getStringExtra(AppConstants.sendUrlKey));
    }

    @Test
    public void searchShowsMatchesIgnoresEmptyQueriesAndHidesOnClose() throws Exception {
        MainActivity main = start("English", site.baseUrl("en"));
        View results = main.findViewById(R.id.layoutSearch);
        ListView found = (ListView) main.findViewById(R.id.lvSearch);
        // Only one fixture comic contains "pirates".
        EditText query = search(main, "pirates");
        waitFor(() -> found.getCount() == 1 && found.getChildCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("Sky Pirates of Vell", names(found, R.id.tv1));
        List<Runnable> fetches = new ArrayList<>();
        // The "o" search is held back so the old results can be checked before new ones arrive.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        search(main, "o");
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The fetch runs right here on the test thread, but its result reaches the list only when
        // the main looper runs.
        fetches.forEach(Runnable::run);
        // So the old single result is still there at this point.
        assertEquals(1, found.getAdapter().getCount());
        // Three fixture comics contain "o", once the looper has delivered the result.
        waitFor(() -> found.getCount() == 3);
        // An empty query is ignored: no progress bar, and after 500 ms the earlier three results
        // are still shown.
        query.setText("");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, main.findViewById(R.id.progressBarSearch).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, found.getCount());
        // Closing the search hides the results panel.
        main.searchView.closeSearch();
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aFailedFetchLeavesAnEmptyListAndBareItemsStillShow() throws Exception {
        Map<String, byte[]> pages = new ConcurrentHashMap<>();
        // Records every path asked for, including those answered with 404.
        Set<String> served = ConcurrentHashMap.newKeySet();
        HttpServer server = serve(path -> {
            served.add(path);
            return pages.get(path);
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        pages.put("/gone/search/", ("<ul class=list-box><li><dt><img src=" + base + "/c.png></dt><dd class=book-list><a href="
                + base + "/bare/><b>Bare</b></a></dd></li></ul>").getBytes(StandardCharsets.UTF_8));
        // Points the app at a prefix that has a search page but no list pages.
        AppConstants.nineMangaUrl = base + "/gone/";
        MainActivity main = start(null, null);
        View progress = list(main, HotFragment.class, R.id.layoutProgressBar);
        // Waits until the Hot list was actually requested and its loading view is hidden, so the
        // empty list is the settled result of a 404.
        waitFor(() -> served.contains("/gone/list/Hot-Book/") && progress.getVisibility() == View.GONE);
        ListView hot = list(main, HotFragment.class, R.id.lvAllComic);
        assertEquals(0, hot.getCount());
        search(main, "bare");
        ListView found = (ListView) main.findViewById(R.id.lvSearch);
        waitFor(() -> found.getChildCount() == 1);
        // A search result with only a link, cover and name shows the name in tv1 and empty text in
        // tv2 to tv4.
        assertEquals("Bare||||", row(found.getChildAt(0)));
        // The cover url is kept exactly as the page gave it.
        assertEquals(base + "/c.png", ((ComicBook) found.getItemAtPosition(0)).getImageUrl());
        found.getChildAt(0).performClick();
        // The comic url gets the same query suffix as listing rows do.
        assertEquals(base + "/bare/?waring=1", shadowOf(main).getNextStartedActivity().getStringExtra(AppConstants.sendUrlKey));
        server.stop(0);
    }

    @Test
    public void turningToLandscapeKeepsTheListsAndTheComicPage() throws Exception {
        ActivityController<MainActivity> lists = launch("English", site.baseUrl("en"));
        MainActivity main = lists.get();
        ListView hot = list(main, HotFragment.class, R.id.lvAllComic);
        waitFor(() -> hot.getCount() == 3 && hot.getChildCount() > 0);
        // Robolectric applies the change to the running activity; the assertSame below shows it
        // was not recreated.
        lists.configurationChange(landscape(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(main, lists.get());
        ListView shown = list(main, HotFragment.class, R.id.lvAllComic);
        assertEquals("Iron Lotus|Action, Label Picks|Chapter 3|2024-03-02|", row(shown.getChildAt(0)));
        // Then the same check for the detail screen, opened with the same url shape a tapped row
        // sends.
        ActivityController<DetailComicActivity> page = openComic(new Intent(main, DetailComicActivity.class)
                .putExtra(AppConstants.sendUrlKey, site.baseUrl("en") + "manga/iron-lotus/?waring=1"));
        DetailComicActivity detail = page.get();
        page.configurationChange(landscape(detail));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(detail, page.get());
        // The title shows the comic name in upper case.
        assertEquals("IRON LOTUS", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
    }

    private static Configuration landscape(Activity a) {
        Configuration c = new Configuration(a.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Swaps the two sides: for example a 320 by 900 dp portrait screen becomes 900 by 320.
        c.screenWidthDp = c.screenHeightDp;
        // The old width is read from the activity, because c's width was overwritten on the line
        // above.
        c.screenHeightDp = a.getResources().getConfiguration().screenWidthDp;
        return c;
    }

    private static EditText search(MainActivity main, String text) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The first child of the search view is its text field.
        EditText query = (EditText) main.searchView.getChildAt(0);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return query;
    }

    private MainActivity start(String language, String url) {
        return launch(language, url).get();
    }

    private static ActivityController<MainActivity> launch(String language, String url) {
        // commit writes synchronously, so MainActivity reads the values while it is being created;
        // a null language writes nothing at all.
        if (language != null) prefs().edit().putString(AppConstants.languageKey, language).putString(AppConstants.selectUrlKey, url).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE);
    }

    private static <V extends View> V list(MainActivity main, Class<?> type, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns a view from the first fragment of that type, whose view must already exist;
            // with no such fragment the test fails.
            if (type.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError(type);
    }

    private static void tab(MainActivity main, int i) {
        // The TabLayout's first child holds the tab views, and clicking the i-th one selects tab
        // i.
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
    }

    private static String names(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        // Only laid-out children are read, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(i == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * Joins tv1 to tv4 with a '|' after each: "Bare||||" means a name in tv1 and the other three
     * empty.
     */
    private static String row(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) {
            s.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }
}
