/*
 * Hosts the main screen: a four-tab pager of comic lists, a language spinner that chooses which
 * site the lists load from, and a search panel over the tabs. onCreate binds the views, creates
 * the four fragments and loads the preferences, then builds the spinner. The spinner's selection
 * handler stores the language and site URL and reloads the fragments. A submitted query is stored
 * in searchQuery and run by a fresh SearchTask, which reads the stored site URL, scrapes the
 * results page off the main thread and swaps the hits into the list the search adapter shares.
 * Back presses close the search first, then pop fragments, and only then need a second press
 * within three seconds to exit.
 */
package com.melnonex.manga.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;
import com.melnonex.manga.adapter.AdapterAllComic;
import com.melnonex.manga.fragment.CategoryFragment;
import com.melnonex.manga.fragment.HotFragment;
import com.melnonex.manga.fragment.LatestFragment;
import com.melnonex.manga.fragment.NewFragment;
import com.melnonex.manga.services.MyVpnService;
import com.melnonex.manga.view.CustomViewPager;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ComicBook;
import unnamed.DatabaseManager;
import unnamed.SectionsPagerAdapter;

public class MainActivity extends AppCompatActivity {
    @Bind(R.id.search_view)
    public MaterialSearchView searchView;

    @Bind(R.id.layoutSearch)
    LinearLayout layoutSearch;

    @Bind(R.id.lvSearch)
    ListView lvSearch;

    @Bind(R.id.progressBarSearch)
    ProgressBar progressBarSearch;

    @Bind(R.id.spRespository)
    public Spinner spRespository;

    @Bind(R.id.pager)
    CustomViewPager viewpager;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Replaced on every search because an AsyncTask instance runs only once; onCreate creates an
     * unstarted one so that cancel calls made before the first search have a target.
     */
    SearchTask searchTask;

    private DatabaseManager manager;

    /**
     * Spinner entries in display order, with the stored language first; setupRepositorySpinner
     * rebuilds it.
     */
    public ArrayList<String> repositories;
    private ArrayAdapter<String> repositoryAdapter;
    /**
     * Holds the chosen language and site URL under AppConstants keys; the one editor is reused for
     * every write.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    HotFragment hotFragment;
    NewFragment newFragment;
    LatestFragment latestFragment;
    CategoryFragment categoryFragment;

    AdapterAllComic comicAdapter;
    /**
     * The same list object the search adapter is built with, so SearchTask changes it in place
     * rather than replacing it.
     */
    ArrayList<ComicBook> searchResults = new ArrayList<>();
    /**
     * Written when a query is submitted and read by the next SearchTask in onPreExecute.
     */
    String searchQuery="";

    public MenuItem searchMenuItem;
    /**
     * True only during the three seconds after a first back press that would otherwise exit.
     */
    boolean backPressedOnce = false;

    /**
     * The order of addFragment fixes the page indexes: 0 hot, 1 new, 2 latest, 3 category. The
     * spinner handler compares getCurrentItem against these indexes.
     */
    private void setupViewPager(CustomViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(hotFragment, getString(R.string.string_hot));
        adapter.addFragment(newFragment, getString(R.string.string_new));
        adapter.addFragment(latestFragment, getString(R.string.string_latest));
        adapter.addFragment(categoryFragment, getString(R.string.string_category));

        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
        // With four pages, a limit of 4 keeps every page attached instead of rebuilding it when
        // another tab is shown.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Prefers an installed Facebook app that accepts plain-text shares. If none matches, it opens
     * the web sharer with the URL appended as the u parameter.
     */
    public void shareUrl(final String url) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, url);

        boolean found = false;
        // queryIntentActivities lists every activity that can take this ACTION_SEND. The first one
        // whose package starts with the Facebook app's package is pinned as the target.
        for (final ResolveInfo app : getPackageManager().queryIntentActivities(share, 0)) {
            if (app.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                share.setPackage(app.activityInfo.packageName);
                found = true;
                break;
            }
        }

        if (!found) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
            share = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        startActivity(share);
    }

    /**
     * cancel(true) also interrupts the running fetch. A cancelled task goes to onCancelled instead
     * of onPostExecute, so its results never reach the list.
     */
    void restartSearch(){
        searchTask.cancel(true);
        searchTask = new SearchTask();
        searchTask.execute();
    }

    /**
     * Builds the six-language list with the stored language first, so position 0, the spinner's
     * initial selection, shows it; the other five follow in a fixed order.
     */
    public void setupRepositorySpinner(){
        repositories = new ArrayList<>();

        // When no language has been stored yet, the dropdown is opened after two seconds so the
        // user can pick one.
        if (preferences.getString(AppConstants.languageKey, "").equals("")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spRespository.performClick();
                }
            }, 2000);
        }

        // Falls back to English, so a first run lists English first. A stored value that equals
        // none of the six leaves the list empty.
        final String lastRepository = preferences.getString(AppConstants.languageKey, AppConstants.languageEnglish);

        if (lastRepository.equals(AppConstants.languageEnglish)) {
            repositories.add(AppConstants.languageEnglish);
            repositories.add(AppConstants.languageSpanish);
            repositories.add(AppConstants.languageRussian);
            repositories.add(AppConstants.languageGerman);
            repositories.add(AppConstants.languageItalian);
            repositories.add(AppConstants.languageBrazilian);
        }

        if (lastRepository.equals(AppConstants.languageSpanish)) {
            repositories.add(AppConstants.languageSpanish);
            repositories.add(AppConstants.languageEnglish);
            repositories.add(AppConstants.languageRussian);
            repositories.add(AppConstants.languageGerman);
            repositories.add(AppConstants.languageItalian);
            repositories.add(AppConstants.languageBrazilian);
        }

        if (lastRepository.equals(AppConstants.languageRussian)) {
            repositories.add(AppConstants.languageRussian);
            repositories.add(AppConstants.languageEnglish);
            repositories.add(AppConstants.languageSpanish);
            repositories.add(AppConstants.languageGerman);
            repositories.add(AppConstants.languageItalian);
            repositories.add(AppConstants.languageBrazilian);
        }

        if (lastRepository.equals(AppConstants.languageGerman)) {
            repositories.add(AppConstants.languageGerman);
            repositories.add(AppConstants.languageEnglish);
            repositories.add(AppConstants.languageSpanish);
            repositories.add(AppConstants.languageRussian);
            repositories.add(AppConstants.languageItalian);
            repositories.add(AppConstants.languageBrazilian);
        }

        if (lastRepository.equals(AppConstants.languageItalian)) {
            repositories.add(AppConstants.languageItalian);
            repositories.add(AppConstants.languageEnglish);
            repositories.add(AppConstants.languageSpanish);
            repositories.add(AppConstants.languageRussian);
            repositories.add(AppConstants.languageGerman);
            repositories.add(AppConstants.languageBrazilian);
        }

        if (lastRepository.equals(AppConstants.languageBrazilian)) {
            repositories.add(AppConstants.languageBrazilian);
            repositories.add(AppConstants.languageEnglish);
            repositories.add(AppConstants.languageSpanish);
            repositories.add(AppConstants.languageRussian);
            repositories.add(AppConstants.languageGerman);
            repositories.add(AppConstants.languageItalian);
        }

        // The layout id 0 is never used, because both view methods inflate their own layouts and
        // reuse convertView when one is given.
        repositoryAdapter = new ArrayAdapter<String>(this, 0, repositories) {
            @Override
            public int getCount() {
                return repositories.size();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_list_spinner_main, null);
                }

                TextView title = convertView.findViewById(R.id.itemSpinner);
                title.setText(repositories.get(position));
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_spinner, null);
                }
                TextView title = convertView.findViewById(R.id.itemSpinnerCategory);
                title.setText(repositories.get(position));
                return convertView;
            }
        };

        spRespository.setAdapter(repositoryAdapter);
        spRespository.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The language and its matching site URL are staged together and then written with
                // commit, which saves synchronously, so later reads of selectUrlKey see the new
                // site.
                preferencesEditor.putString(AppConstants.languageKey, spRespository.getSelectedItem().toString());

                if (repositories.get(position).equals(AppConstants.languageEnglish))
                    preferencesEditor.putString(AppConstants.selectUrlKey, AppConstants.nineMangaUrl);

                if (repositories.get(position).equals(AppConstants.languageSpanish))
                    preferencesEditor.putString(AppConstants.selectUrlKey, AppConstants.nineMangaSpanishUrl);

                if (repositories.get(position).equals(AppConstants.languageRussian))
                    preferencesEditor.putString(AppConstants.selectUrlKey, AppConstants.nineMangaRussianUrl);

                if (repositories.get(position).equals(AppConstants.languageGerman))
                    preferencesEditor.putString(AppConstants.selectUrlKey, AppConstants.nineMangaGermanUrl);

                if (repositories.get(position).equals(AppConstants.languageItalian))
                    preferencesEditor.putString(AppConstants.selectUrlKey, AppConstants.nineMangaItalianUrl);

                if (repositories.get(position).equals(AppConstants.languageBrazilian))
                    preferencesEditor.putString(AppConstants.selectUrlKey, AppConstants.nineMangaBrazilianUrl);

                preferencesEditor.commit();

                // The three secondary tabs get their flags set and the hot tab reloads at once.
                // Then only the tab now on screen reloads and clears its flag. For example, on
                // page 2 the latest tab reloads and clears loaded, while the new and category tabs
                // keep their flags set.
                newFragment.loaded = true;
                latestFragment.loaded = true;
                categoryFragment.firstLoad = true;

                hotFragment.loadComics();

                if (viewpager.getCurrentItem() == 1) {
                    newFragment.loadComics();
                    newFragment.loaded = false;
                }

                if (viewpager.getCurrentItem() == 2) {
                    latestFragment.loadComics();
                    latestFragment.loaded = false;
                }

                if (viewpager.getCurrentItem() == 3) {
                    categoryFragment.loadGenres();
                    categoryFragment.firstLoad = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles back in three stages. An open search closes; otherwise a fragment back stack entry
     * is popped; otherwise the first press shows a toast and sets backPressedOnce. Only a second
     * press within 3000 ms reaches super and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen())
            searchView.closeSearch();
        else { if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else{ if(!backPressedOnce){
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.string_exit_app), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce=false;
                }
            },3000);
        } else
            super.onBackPressed();
        }
        }
    }

    /**
     * Order matters here. The views must be bound before they are used. The fragments and
     * preferences must exist before setupRepositorySpinner, whose handler uses both. searchTask
     * must exist before the close listener can cancel it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        hotFragment =new HotFragment();
        newFragment =new NewFragment();
        latestFragment =new LatestFragment();
        categoryFragment =new CategoryFragment();

        manager = DatabaseManager.getInstance();

        ((MyApplication) getApplication()).getTracker();
        preferences = getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        AppUtils.checkInternet(this);
        setupRepositorySpinner();

        searchTask=new SearchTask();

        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty submissions are ignored and leave the previous results on screen.
                if(!query.isEmpty()){
                    searchQuery=query;
                    restartSearch();
                }
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing hides the results panel and cancels any search still running; exceptions
                // here are ignored.
                try {
                    layoutSearch.setVisibility(View.GONE);
                    searchTask.cancel(true);
                }catch (Exception e){
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The adapter wraps searchResults itself, which is why notifyDataSetChanged shows the
        // changes SearchTask makes to that list.
        comicAdapter = new AdapterAllComic(this, 0, searchResults, "main",null);
        lvSearch.setAdapter(comicAdapter);
        lvSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag, hides the soft keyboard.
                AppUtils.hideKeyboard(MainActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        setupViewPager(viewpager);
        // Creates one tab per pager page, using the titles passed to addFragment.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Links the search view to the toolbar's search item, so selecting that item opens the
        // search.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView.setMenuItem(searchMenuItem);
        return true;
    }

    /**
     * Fetches the search page for the current site into results, which replace searchResults on
     * the main thread. Any parse failure ends the loop and keeps the items added so far.
     */
    class SearchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Fixed in onPreExecute from the query current at the start, so a later submission does
         * not change a task already running.
         */
        String searchUrl;
        /**
         * Filled on the worker thread and read only after the task finishes, in onPostExecute.
         */
        ArrayList<ComicBook> results = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built from the stored site URL plus the encoded query. For example, base "X/" and
            // query "one two" give "X/search/?wd=one%20two".
            searchUrl = preferences.getString(AppConstants.selectUrlKey, AppConstants.nineMangaUrl) + "search/?wd=" + Uri.encode(searchQuery);
            // Shows the panel with its progress bar while the fetch runs.
            layoutSearch.setVisibility(View.VISIBLE);
            progressBarSearch.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Document doc = null;
            try {
                // A failed fetch leaves doc null. The loop below then throws, the outer catch
                // takes it, and results stays empty.
                doc = Jsoup.connect(searchUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Each li under a list-box element is one hit: the bold text gives the name, the
                // link gives href, and the dt image gives the cover URL.
                for (Element e : doc.getElementsByClass("list-box").select("li")) {
                    ComicBook result = new ComicBook();
                    result.setName(e.getElementsByClass("book-list").select("b").text());
                    result.setHref(e.getElementsByClass("book-list").select("a").attr("href"));
                    result.setImageUrl(e.getElementsByTag("dt").select("img").attr("src"));

                    // The descriptions are optional. A missing second p throws after des1 and des2
                    // are set, which leaves des3 unset, yet the item is still added.
                    try {
                        // Commas get a following space, so "Action,Drama" becomes "Action, Drama".
                        result.setDes1(e.getElementsByClass("book-list").select("span").text().replace(",", ", "));
                        result.setDes2(e.getElementsByClass("book-list").select("p").get(0).text());
                        result.setDes3(e.getElementsByClass("book-list").select("p").get(1).text());
                    } catch (Exception e1) {
                        //do nothing
                    }

                    results.add(result);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread. Clearing and then refilling the shared list keeps the
            // adapter's reference valid, and an empty result shows an empty list rather than the
            // old hits.
            searchResults.clear();
            searchResults.addAll(results);
            comicAdapter.notifyDataSetChanged();
            layoutSearch.setVisibility(View.VISIBLE);
            progressBarSearch.setVisibility(View.GONE);
        }
    }

    /**
     * The bookmark and download items open their screens, and share sends the store page link
     * through shareUrl; other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_book_mark) {
            startActivity(new Intent(this, BookMarkActivity.class));
            return true;
        }

        if (id == R.id.action_comic_download) {
            startActivity(new Intent(this, DownloadActivity.class));
            return true;
        }

        if(id== R.id.action_share){
            String url = "https://play.google.com/store/apps/details?id=com.melnonex.manga";
            shareUrl(url);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the stop key on the default EventBus and then stops MyVpnService; failures in either
     * step are ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().post(AppConstants.stopVpnKey);
            Intent intent = new Intent(this, MyVpnService.class);
            stopService(intent);
        }catch (Exception e){
        }
    }
}
