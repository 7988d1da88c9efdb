/*
 * Shows the comics of one genre from the selected manga site, with a collapsible panel listing the
 * genres to choose from. The first time the fragment is reported visible, FetchGenresTask
 * downloads the site's category page. parseGenres then fills the genre list and picks a starting
 * category, FetchComicsTask downloads that category's page, and parseComics fills the comic list.
 * Picking a genre in the panel toggles the panel and reruns FetchComicsTask with that genre's URL.
 * The tasks share the document, URL and list fields with the fragment: they write documents on a
 * background thread and touch views and lists only in onPreExecute and onPostExecute.
 */
package com.melnonex.manga.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.melnonex.manga.R;
import com.melnonex.manga.activity.MainActivity;
import com.melnonex.manga.adapter.AdapterAllComic;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.ComicBook;
import unnamed.GenreItem;
import unnamed.GenreListAdapter;

public class CategoryFragment extends BaseFragment {

    @Bind(R.id.lvAllComic)
    ListView lvAllComic;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;
    @Bind(R.id.expandableLayout)
    ExpandableRelativeLayout expandableRelativeLayout;
    @Bind(R.id.icExpand)
    ImageView icExpand;
    @Bind(R.id.lvGenres)
    ListView lvGenres;
    @Bind(R.id.tvNameGenres)
    TextView tvNameGenres;

    View rootView;
    /**
     * FetchGenresTask writes this on its background thread, and parseGenres reads it on the main
     * thread after the task finishes.
     */
    Document genresDocument;
    Document categoryDocument;

    MainActivity activity;

    @Bind(R.id.btnToggle)
    LinearLayout btnToggle;

    AdapterAllComic adapter;
    GenreListAdapter genresAdapter;

    /**
     * These are the adapters' backing lists, so they are cleared and refilled in place instead of
     * replaced, which keeps both adapters pointing at the same objects.
     */
    ArrayList<ComicBook> comics = new ArrayList<>();
    ArrayList<GenreItem> genres = new ArrayList<>();

    String genresUrl = "";
    String categoryUrl = "";
    /**
     * This is cleared on the first visible report, so genres are fetched once per fragment
     * instance unless the flag is set back to true.
     */
    public boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        genresAdapter = new GenreListAdapter(getHostActivity(), 0, genres);
        lvGenres.setAdapter(genresAdapter);
        lvGenres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandableRelativeLayout.toggle();
                tvNameGenres.setText(genres.get(position).name);
                // categoryUrl is set before the task starts because FetchComicsTask.doInBackground
                // reads it.
                categoryUrl = genres.get(position).url;
                new CategoryFragment.FetchComicsTask().execute();
            }
        });

        expandableRelativeLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onOpened() {
                icExpand.setImageDrawable(getRes().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp));
            }

            @Override
            public void onClosed() {
                icExpand.setImageDrawable(getRes().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
            }
        });

        activity = (MainActivity) getHostActivity();
        adapter = new AdapterAllComic(getHostActivity(), 0, comics, "main", null);
        lvAllComic.setAdapter(adapter);

        // Toggle the genre panel shortly after the view is shown
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // performClick goes through the bound listener and so calls setbtnToggle, the same
                // as a user tap. The 3000 ms delay is counted from view creation.
                btnToggle.performClick();
            }
        }, 3000);

        return rootView;
    }

    public void loadGenres() {
        new FetchGenresTask().execute();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Genres load only on the first visible report; later visibility changes keep the
            // loaded genres and comics.
            if (firstLoad) loadGenres();
            firstLoad = false;
        }
    }

    @OnClick(R.id.btnToggle)
    void setbtnToggle() {
        expandableRelativeLayout.toggle();
    }

    void parseComics() {
        try {
            // Each li under a list-box element becomes one ComicBook. Its name, link and cover
            // come from the b, a and dt img elements inside it.
            Elements elements = categoryDocument.getElementsByClass("list-box").select("li");
            for (Element e : elements) {
                ComicBook comic = new ComicBook();
                comic.setName(e.getElementsByClass("book-list").select("b").text());
                comic.setHref(e.getElementsByClass("book-list").select("a").attr("href"));
                comic.setImageUrl(e.getElementsByTag("dt").select("img").attr("src"));
                // The descriptions are optional. With fewer than two p elements, get throws, the
                // fields already set are kept, and the comic is still added.
                try {
                    comic.setDes1(e.getElementsByClass("book-list").select("span").text().replace(",", ", "));
                    comic.setDes2(e.getElementsByClass("book-list").select("p").get(0).text());
                    comic.setDes3(e.getElementsByClass("book-list").select("p").get(1).text());
                } catch (Exception ex) {

                }

                // Comics are appended, not replaced; FetchComicsTask.onPreExecute clears the list
                // before each fetch.
                comics.add(comic);
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void parseGenres() {
        genres.clear();
        try {
            // If no element has class genres-list, get(0) throws, the catch leaves genres empty,
            // and categoryUrl keeps its previous value for the comic fetch below.
            Elements elements = genresDocument.getElementsByClass("genres-list").get(0).getElementsByTag("li");
            // Fall back to the second genre block when the first one is empty
            if (elements.isEmpty()) {
                elements = genresDocument.getElementsByClass("genres-list").get(1).getElementsByTag("li");
            }

            for (Element e : elements) {
                GenreItem genre = new GenreItem();
                genre.name = e.text();
                genre.url = e.getElementsByTag("a").attr("href");
                // Entries whose text contains Label are skipped, so they count toward neither the
                // genre list nor the starting-category index.
                if (!genre.name.contains("Label")) genres.add(genre);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (genres.size() > 0) {
            // The initial category is the second kept genre, or the only one when just one is kept.
            categoryUrl = genres.get(Math.min(1, genres.size() - 1)).url;
        }
        genresAdapter.notifyDataSetChanged();
        new CategoryFragment.FetchComicsTask().execute();
    }

    /**
     * An IOException clears categoryDocument, so the list stays empty instead of showing the
     * previous genre's comics.
     */
    class FetchComicsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                categoryDocument = Jsoup.connect(categoryUrl).get();
            } catch (IOException e) {
                categoryDocument = null;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The spinner is hidden whether or not the download succeeded, so a failed fetch does
            // not leave it showing.
            layoutProgressBar.setVisibility(View.GONE);

            if (categoryDocument != null) {
                parseComics();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
            // Clearing on the main thread before the download empties the visible list while the
            // new page loads, and parseComics then appends to an empty list.
            comics.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public class FetchGenresTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                genresDocument = Jsoup.connect(genresUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            layoutProgressBar.setVisibility(View.GONE);

            if (genresDocument != null) {
                parseGenres();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The site root comes from shared preferences and defaults to nineMangaUrl, and
            // category/ is appended to it. The root is read on each fetch, so a site change
            // applies on the next genre load.
            genresUrl = getHostActivity().getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE).getString(AppConstants.selectUrlKey, AppConstants.nineMangaUrl);
            genresUrl += "category/";
            layoutProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
