/*
 * Fetches the site's new-book listing page and shows each comic on it in a ListView. When the
 * fragment first becomes visible, setUserVisibleHint starts a NewLoadTask. On the main thread,
 * onPreExecute forms the URL from the saved site and empties the list. doInBackground then loads
 * the page with Jsoup into the shared document field. onPostExecute hides the progress layout and,
 * when a page arrived, parseComics adds one ComicBook per list item and refreshes the adapter. The
 * fragment, its adapter and the task all share the comics list.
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
import com.melnonex.manga.adapter.AdapterAllComic;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.ComicBook;

public class NewFragment extends BaseFragment {
    @Bind(R.id.lvAllComic)
    ListView lvAllComic;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    /**
     * The adapter wraps this same list, so every change to it needs a notifyDataSetChanged call on
     * the main thread.
     */
    ArrayList<ComicBook> comics = new ArrayList<>();
    AdapterAllComic adapter;
    String listUrl;
    View rootView;
    /**
     * Stays true until the fragment is first shown. After that it is false, and returning to the
     * fragment does not fetch again.
     */
    public boolean loaded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new, container, false);
        ButterKnife.bind(this, rootView);
        adapter = new AdapterAllComic(getActivity(), 0, comics, "main", null);
        lvAllComic.setAdapter(adapter);
        lvAllComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        return rootView;
    }

    /**
     * Set by fetchDocument on the background thread, then read on the main thread by showResult
     * and parseComics once the task completes.
     */
    Document document;

    public void loadComics() {
        NewLoadTask loadTask = new NewLoadTask();
        loadTask.execute();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Example: the first visible call sees loaded true, loads and sets it false. Any later
            // visible call sees false and skips loading.
            if (loaded)
                loadComics();
            loaded = false;
        }
    }

    public class NewLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // "list/New-Book/" is appended with no separator to the saved site base, or to
            // AppConstants.nineMangaUrl when nothing is saved. The base must end with a slash.
            listUrl = getActivity().getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE).
                    getString(AppConstants.selectUrlKey, AppConstants.nineMangaUrl)
                    + "list/New-Book/";
            layoutProgressBar.setVisibility(View.VISIBLE);
            // Emptying first stops a repeated load from listing each comic twice.
            comics.clear();
            adapter.notifyDataSetChanged();
        }

        protected Void fetchDocument(Void... params) {
            try {
                // If the fetch throws IOException, document is cleared, so the list stays empty
                // rather than showing the previous site's comics.
                document = Jsoup.connect(listUrl).get();
            } catch (IOException e) {
                document = null;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Called from onPostExecute on the main thread. It parses only when fetchDocument left a
         * non-null document.
         */
        protected void showResult(Void result) {
            super.onPostExecute(result);
            layoutProgressBar.setVisibility(View.GONE);
            if (document != null)
                parseComics();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchDocument(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }
    }

    void parseComics() {
        try {
            // Every li inside a list-box element yields one ComicBook. Its name comes from b, its
            // link from the a tag's href and its cover from the img under dt. Jsoup gives empty
            // strings for selectors that match nothing, so those fields become empty rather than
            // throwing.
            for (Element element : document.getElementsByClass("list-box").select("li")) {
                ComicBook comicBook = new ComicBook();
                comicBook.setName(element.getElementsByClass("book-list").select("b").text());
                comicBook.setHref(element.getElementsByClass("book-list").select("a").attr("href"));
                comicBook.setImageUrl(element.getElementsByTag("dt").select("img").attr("src"));
                try {
                    // A span text "a,b" becomes "a, b". With only one p tag, get(1) throws after
                    // des2 is set, leaving des3 unset. With none, both stay unset.
                    comicBook.setDes1(element.getElementsByClass("book-list").select("span").text().replace(",", ", "));
                    comicBook.setDes2(element.getElementsByClass("book-list").select("p").get(0).text());
                    comicBook.setDes3(element.getElementsByClass("book-list").select("p").get(1).text());
                } catch (Exception e) {
                    // these fields are optional in the listing
                }
                comics.add(comicBook);
            }
            // Refreshes once after all items. If the loop throws partway, this is skipped, and the
            // items already added wait for a later refresh before they appear.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
