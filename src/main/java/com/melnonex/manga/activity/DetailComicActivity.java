/*
 * Shows one comic. It downloads the page at the URL passed in the starting intent and parses the
 * title, cover and descriptions into a ComicBook for the info tab. It also builds the chapter list
 * for the chapter tab and points the comment tab at a page derived from the title. onCreate
 * creates the three fragments and the pager, then starts LoadComicTask, whose background step
 * fills the shared document field and whose main-thread step calls loadComicInfo and then
 * loadChapters. The bookmark and continue-reading features read DatabaseManager records, each
 * access wrapped in a begin/commit transaction followed by a close.
 */
package com.melnonex.manga.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnonex.manga.R;
import com.melnonex.manga.fragment.ChapterComicFragment;
import com.melnonex.manga.fragment.CommentFragment;
import com.melnonex.manga.fragment.InfoComicFragment;
import com.melnonex.manga.services.MyVpnService;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ChapterItem;
import unnamed.ChapterRecord;
import unnamed.ComicBook;
import unnamed.DatabaseManager;
import unnamed.QueryResults;
import unnamed.SectionsPagerAdapter;

public class DetailComicActivity extends AppCompatActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnBookMark)
    RelativeLayout btnBookMark;
    /**
     * Parsed page, written by LoadComicTask on its worker thread and read on the main thread after
     * onPostExecute; stays null if the fetch failed.
     */
    Document document;
    @Bind(R.id.imgdemo)
    public ImageView imgdemo;
    InfoComicFragment infoFragment;
    public ChapterComicFragment chapterFragment;
    CommentFragment commentFragment;
    /**
     * Page URL of this comic, taken from the intent in onCreate; also stored as the comic's href
     * and used to match saved chapter records.
     */
    public String comicUrl = "";
    /**
     * Set by loadComicInfo and left null until a page has been parsed successfully, which keeps
     * the bookmark button inert.
     */
    public ComicBook comic;
    @Bind(R.id.ads_bottom)
    AdView ads_bottom;

    DatabaseManager database;

    QueryResults<ComicBook> savedComics;
    /**
     * Kept as a field because the continue-reading click listener reads it at click time, not when
     * the listener is set up.
     */
    QueryResults<ChapterRecord> chapters;

    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    public int pageIndex = 1;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(infoFragment, getString(R.string.string_description));
        adapter.addFragment(chapterFragment, getString(R.string.string_chapter));
        adapter.addFragment(commentFragment, getString(R.string.string_comment));

        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive, so the loaders can update all
        // tabs whichever one is showing.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Runs on the main thread and requires document to be non-null. A page without the book-info
     * block or its title leaves comic null, and then nothing more is filled.
     */
    void loadComicInfo() {
        try {
            Element docInfo = document.getElementsByClass("book-info").first();

            comic = new ComicBook();
            comic.setName(docInfo.getElementsByTag("b").first().text());
            comic.setHref(comicUrl);
            tvTitle.setText(comic.getName().toUpperCase());
            comic.setImageUrl(docInfo.getElementsByTag("img").first().attr("src"));

            try {
                // The three plain paragraphs and the short-info one are optional. A missing one
                // stops only this inner block, so the name, image and full description are still
                // kept.
                comic.setDes1(docInfo.getElementsByTag("p").get(0).text());
                comic.setDes2(docInfo.getElementsByTag("p").get(1).text());
                comic.setDes3(docInfo.getElementsByTag("p").get(2).text());
                comic.setDes4(docInfo.getElementsByClass("short-info").select("p").first().text());
            } catch (Exception e) {
            }
            comic.setDesFull(docInfo.getElementsByClass("short-info").select("p").last().text());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (comic == null || comic.getName() == null) {
            comic = null;
            return;
        }

        // Builds the comment page suffix from the title: lowercase it, split accented letters into
        // base letter plus combining mark, map đ to d (NFD leaves it whole), then drop every
        // non-ASCII char. For example "Đảo Hải" becomes "dao hai", and removing spaces below gives
        // "daohai".
        String unaccentString = comic.getName().toLowerCase(Locale.getDefault());
        String str = Normalizer.normalize(unaccentString, Normalizer.Form.NFD);
        str = str.replace("đ", "d");
        str = str.replace("Đ", "D");
        Pattern pattern = Pattern.compile("[^\\p{ASCII}]");
        final String slug = pattern.matcher(str).replaceAll("");

        commentFragment.loadComments("https://www.facebook.com/ExamplePage-1000000000000000/" + slug.replace(" ", ""));
        // Pull-to-refresh stops the spinner at once and reloads the same comment URL; slug is
        // final so the listener can capture it.
        commentFragment.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                commentFragment.swipeRefreshLayout.setRefreshing(false);
                commentFragment.loadComments("https://www.facebook.com/ExamplePage-1000000000000000/" + slug.replace(" ", ""));
            }
        });

        infoFragment.showComic(comic);
    }

    void loadContinueReading() {
        try {
            // Runs after every chapter parse and on each onResume, so returning from the reader
            // refreshes the continue target.
            database = DatabaseManager.getInstance();
            database.beginTransaction();
            chapters = database.query(ChapterRecord.class).findAll();


            // Records are scanned in query order and the first whose comic URL matches wins. With
            // no match, the continue button's visibility is left as it was.
            for (int i = 0; i < chapters.size(); i++) {
                try {
                    String chapterParentUrl = chapters.get(i).getComicUrl();

                    // The listener looks up this index in the chapters field when clicked, so it
                    // reads whatever result set the most recent call stored.
                    final int index = i;
                    if (chapterParentUrl.equals(comicUrl) == true) {
                        infoFragment.btnReadContinue.setVisibility(View.VISIBLE);
                        infoFragment.btnReadContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DetailComicActivity.this, ViewPictureActivity.class);
                                intent.putExtra(AppConstants.sendUrlKey, chapters.get(index).getPageUrl());
                                intent.putExtra(AppConstants.sendUrlParentKey, comicUrl);
                                intent.putExtra(AppConstants.sendPositionKey, chapters.get(index).getPosition());
                                startActivity(intent);
                            }
                        });

                        break;
                    }
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
        } finally {
            // Commit and close run even when the query or the button setup threw.
            database.commitTransaction();
            database.close();
        }
    }

    void loadChapters() {
        // Chapters are deduplicated by title: the first occurrence in page order is kept and later
        // ones with the same title are skipped. Entries with no link fall into the catch and are
        // skipped too.
        ArrayList<String> seenTitles = new ArrayList<>();
        ArrayList<ChapterItem> chapters = new ArrayList<>();
        Elements chapterListElement = document.getElementsByClass("chapter-box").select("li");

        for (int i = 0; i < chapterListElement.size(); i++) {
            try {
                ChapterItem chapter = new ChapterItem();
                chapter.title = chapterListElement.get(i).getElementsByTag("a").first().text();
                chapter.url = chapterListElement.get(i).getElementsByTag("a").first().attr("href");

                if (seenTitles.contains(chapter.title) == false) {
                    seenTitles.add(chapter.title);
                    chapters.add(chapter);
                }
            } catch (Exception e) {
            }
        }

        try {
            String latestUrl = "";
            String firstUrl = "";
            try {
                // The first listed chapter feeds the latest button and the last one feeds the
                // first button; with an empty list both stay empty strings.
                latestUrl = chapters.get(0).url;
                firstUrl = chapters.get(chapters.size() - 1).url;
            } catch (Exception e) {
            }

            final String latestUrlReal = latestUrl;
            infoFragment.btnReadLatest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailComicActivity.this, ViewPictureActivity.class);
                    // Both read buttons drop the chapter URL's last character and append "-1000-1",
                    // as the chapter list does. The continue button instead passes the stored URL as
                    // is, plus a position.
                    intent.putExtra(AppConstants.sendUrlKey, latestUrlReal.substring(0, latestUrlReal.length() - 1) + "-1000-1");
                    intent.putExtra(AppConstants.sendUrlParentKey, comicUrl);
                    startActivity(intent);
                }
            });

            final String firstUrlReal = firstUrl;
            infoFragment.btnReadFirt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DetailComicActivity.this, ViewPictureActivity.class);
                    intent.putExtra(AppConstants.sendUrlParentKey, comicUrl);
                    intent.putExtra(AppConstants.sendUrlKey, firstUrlReal.substring(0, firstUrlReal.length() - 1) + "-1000-1");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
        }

        chapterFragment.setChapters(chapters);


        // load continue button on demand
        loadContinueReading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. On RESULT_OK the VPN service is started from a new thread,
        // and other results are ignored.
        if (resultCode == RESULT_OK) {
            final Intent vpnIntent = new Intent(DetailComicActivity.this, MyVpnService.class);
            Thread vpnThread = new Thread() {
                @Override
                public void run() {
                    startService(vpnIntent);
                }
            };
            vpnThread.start();
        }
    }

    class LoadComicTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the fetch and hidden in onPostExecute whether or not the fetch
            // succeeded.
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An IOException leaves document unchanged, so onPostExecute skips parsing and the
                // tabs stay unfilled.
                document = Jsoup.connect(comicUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            layoutProgressBar.setVisibility(View.GONE);

            if (document != null) {
                // Both steps run here on the main thread because they update views and fragments.
                loadComicInfo();
                loadChapters();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the comment web view's history; only when it has none does the activity
        // close.
        if (commentFragment.wvComment.canGoBack() == true) {
            commentFragment.wvComment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comic);

        AppUtils.checkInternet(this);

        // Binding has to precede the use of ads_bottom and the other bound fields, which are null
        // until then.
        ButterKnife.bind(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        ads_bottom.loadAd(adRequest);
        if (getIntent() != null) {
            // If the extra is absent, comicUrl becomes null, replacing the empty-string default.
            comicUrl = getIntent().getStringExtra(AppConstants.sendUrlKey);
        }

        setupToolbar();

        // The fragments must exist before setupViewPager adds them to the adapter, and before the
        // task's callbacks use them.
        infoFragment = new InfoComicFragment();
        chapterFragment = new ChapterComicFragment();
        commentFragment = new CommentFragment();

        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
        LoadComicTask loadComicTask = new LoadComicTask();
        // The page loads asynchronously; until onPostExecute runs, document and comic stay null.
        loadComicTask.execute();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ads_bottom.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked, and the chapter fragment's callback runs only when
            // it was granted.
            chapterFragment.permissionCallback.onPermissionGranted();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads_bottom.resume();
        try {
            // onResume also runs before the page has loaded; any exception from this call is
            // dropped.
            loadContinueReading();
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.btnBookMark)
    void setbtnBookMark() {
        // Does nothing until loadComicInfo has produced a comic.
        if (comic != null) {
            try {
                database = DatabaseManager.getInstance();
                database.beginTransaction();
                savedComics = database.query(ComicBook.class).findAll();

                // checking if item has been saved or not
                boolean hasBeenSaved = false;
                // Saved comics are matched by href. An existing record gets its bookmark flag set
                // inside the transaction instead of a duplicate being saved.
                for (int i = 0; i < savedComics.size(); i++) {
                    if (savedComics.get(i).getHref().equals(comic.getHref())) {
                        hasBeenSaved = true;

                        savedComics.get(i).setBookmark(true);
                        break;
                    }
                }

                if (hasBeenSaved == false) {
                    comic.setBookmark(true);
                    database.save(comic);
                }

                // The toast appears whether the comic was new or already saved, but not if an
                // exception was thrown earlier in the block.
                Toast.makeText(this, getString(R.string.string_add_bookmark), Toast.LENGTH_LONG).show();

            } catch (Exception e) {
            } finally {
                database.commitTransaction();
                database.close();
            }
        }
    }
}
