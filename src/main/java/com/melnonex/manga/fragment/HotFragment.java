/*
 * Shows the hot-comics list of the manga site chosen in shared preferences. Each loadComics call
 * runs a new FetchHotComicsTask: onPreExecute builds the URL, shows the spinner and empties the
 * list, doInBackground downloads the page into document, and onPostExecute hides the spinner and
 * calls parseComics. parseComics turns the page's list-box items into ComicBook entries, which
 * AdapterAllComic then displays.
 */
package com.melnonex.manga.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class HotFragment extends BaseFragment {

    @Bind(R.id.lvAllComic)
    ListView lvAllComic;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    View rootView;
    /**
     * FetchHotComicsTask writes this on its background thread, and parseComics reads it on the
     * main thread after the task ends.
     */
    Document document;
    MainActivity activity;
    AdapterAllComic adapter;
    /**
     * This is the adapter's backing list, so it is cleared and refilled in place, never replaced.
     */
    ArrayList<ComicBook> comics = new ArrayList<>();
    /**
     * onPreExecute sets this before doInBackground reads it, so each fetch uses the currently
     * selected site.
     */
    String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hot, container, false);
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getHostActivity();

        adapter = new AdapterAllComic(getHostActivity(), 0, comics, "main", null);
        lvAllComic.setAdapter(adapter);
        lvAllComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return rootView;
    }

    public void loadComics() {
        new FetchHotComicsTask().execute();
    }

    void parseComics() {
        try {
            // Each li under a list-box element becomes one ComicBook, with the name from b, the
            // link from a, and the cover from the img inside dt.
            Elements elements = document.getElementsByClass("list-box").select("li");
            for (Element e : elements) {
                ComicBook comic = new ComicBook();
                comic.setName(e.getElementsByClass("book-list").select("b").text());
                comic.setHref(e.getElementsByClass("book-list").select("a").attr("href"));
                comic.setImageUrl(e.getElementsByTag("dt").select("img").attr("src"));
                // The descriptions are optional. With fewer than two p elements, get throws, the
                // fields already set are kept, and the comic is still added.
                try {
                    // A space is added after each comma, so a,b becomes a, b.
                    comic.setDes1(e.getElementsByClass("book-list").select("span").text().replace(",", ", "));
                    comic.setDes2(e.getElementsByClass("book-list").select("p").get(0).text());
                    comic.setDes3(e.getElementsByClass("book-list").select("p").get(1).text());
                } catch (Exception ex) {
                }
                comics.add(comic);
            }

            // If an exception escapes the loop, the list keeps the comics parsed so far but is not
            // refreshed here.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FetchHotComicsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                document = Jsoup.connect(url).get();
            } catch (IOException e) {
                document = null;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            layoutProgressBar.setVisibility(View.GONE);

            // A failed fetch leaves document null and the list empty, rather than showing the
            // previous site's comics.
            if (document != null) {
                parseComics();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The root defaults to nineMangaUrl when no site is stored, and list/Hot-Book/ is
            // appended to it.
            url = getHostActivity().getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE).getString(AppConstants.selectUrlKey, AppConstants.nineMangaUrl);
            url += "list/Hot-Book/";
            layoutProgressBar.setVisibility(View.VISIBLE);
            // The list is cleared before the download, so old comics disappear at once and
            // parseComics appends to an empty list.
            comics.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
