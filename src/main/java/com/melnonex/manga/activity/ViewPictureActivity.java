/*
 * Shows one comic chapter fetched from a web page, either as a swipeable pager of zoomable images
 * or as a single web page of stacked images. onCreate reads the page URL, parent URL and start
 * position from the intent, saves a history record and starts PageDataTask. That task fetches the
 * page with Jsoup in the background; its onPostExecute then applies the stored read mode and
 * derives nextComicUrl from the chapter selector. The two modes switch into each other through
 * btnTypeRead and persist the choice, and onPause saves the current pager position.
 */
package com.melnonex.manga.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnonex.manga.R;
import com.melnonex.manga.services.MyVpnService;
import com.melnonex.manga.view.HackyViewPager;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ChapterImages;
import unnamed.ChapterRecord;
import unnamed.DatabaseManager;

public class ViewPictureActivity extends AppCompatActivity {

    /**
     * Holds the read mode under "TypeRead" and the launch count. prefsEditor is created once in
     * onCreate and reused by every write.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Taken from DatabaseManager.getInstance in both onCreate and onPause, each time a record is
     * saved.
     */
    DatabaseManager historyDb;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.btnBack)
    RelativeLayout btnBack;

    @Bind(R.id.viewpagerPicture)
    HackyViewPager viewPagerPicture;

    @Bind(R.id.gradient)
    View gradient;

    @Bind(R.id.layoutTitle)
    View layoutTitle;

    @Bind(R.id.tvNumberPage)
    TextView tvNumberPage;

    @Bind(R.id.layoutPage)
    RelativeLayout layoutPage;

    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    @Bind(R.id.btnTypeRead)
    ImageView btnTypeRead;

    @Bind(R.id.imgdemo)
    public ImageView imgdemo;

    @Bind(R.id.tvTypeRead)
    TextView tvTypeRead;

    @Bind(R.id.wvComic)
    WebView wvComic;

    @Bind(R.id.btnNextComic)
    LinearLayout btnNextComic;
    @Bind(R.id.layoutBlack)
    LinearLayout layoutBlack;
    @Bind(R.id.ads_bottom)
    AdView ads_bottom;
    /**
     * True when the chapter has fewer than two images; it stops updatePageNumber from touching the
     * counter.
     */
    boolean singlePage = false;
    /**
     * Chapter page URL from the intent. PageDataTask fetches it, and both history records store
     * it.
     */
    String pageUrl = "";
    /**
     * Set in onDestroy and also after the first host-lookup failure, so the load-error dialog
     * appears at most once per screen.
     */
    boolean isDestroyed = false;
    String title = "";

    /**
     * Stays empty until findNextComicUrl finds a value. While it is empty, neither the button nor
     * the ad callback opens another chapter.
     */
    String nextComicUrl = "";
    public String comicUrl = "";

    /**
     * Both pageData and document are written on the background thread in doInBackground and read
     * on the main thread from onPostExecute onward.
     */
    ChapterImages pageData;
    Document document;
    int currentPage;
    /**
     * Start position from the intent, 0 when the extra is absent.
     */
    int initialPage = 0;
    /**
     * Index of the next image loadNextImage will fetch. It only ever increases.
     */
    int loadIndex = 0;
    boolean unusedFlag = false;
    private ComicPagerAdapter pagerAdapter;


    /**
     * Shows a 1-based position, e.g. pager item 4 of a 12-image chapter reads as page 5/12.
     */
    private void updatePageNumber() {
        if (!singlePage) {
            tvNumberPage.setText(getString(R.string.string_page) + " " + (viewPagerPicture.getCurrentItem() + 1) + "/" + pageData.imageUrls.size());
        }
    }


    /**
     * Called only from onPostExecute, after pageData is filled. Mode 1 opens the web view, and
     * mode 0, also the default when the preference is unset, opens the pager. Any other stored
     * value leaves both views as the layout set them. Without the catch, an exception while
     * building the web view would abort onPostExecute before the progress bar is hidden.
     */
    void applyReadMode() {
        tvTitle.setText(title);
        int typeRead = prefs.getInt("TypeRead", 0);
        if (typeRead == 1) {
            try {
                showHorizontalMode();
            } catch (Exception e) {

            }

        }


        if (typeRead == 0) {
            showVerticalMode();
        }
    }


    @OnClick(R.id.btnBack)
    void setbtnBack() {
        finish();
    }

    // Preloads the chapter's images one after another into the hidden imgdemo view.
    void loadNextImage() {
        // Each successful load increments loadIndex and calls this method again from the Glide
        // callback, forming a chain that stops once loadIndex reaches the list size. A failed load
        // does not advance, so the chain ends at the first failure.
        if (loadIndex < pageData.imageUrls.size()) {
            try {
                Glide.with(this).load(pageData.imageUrls.get(loadIndex)).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // With 3 URLs, loads run for indexes 0, 1 and 2, and the call with
                        // loadIndex 3 does nothing.
                        loadIndex++;
                        loadNextImage();
                        // Returning false lets Glide still put the drawable into imgdemo.
                        return false;
                    }
                }).into(imgdemo);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Swaps in the web view and hides the pager and page counter. The whole chapter becomes one
     * scrollable page, so no page number applies in this mode.
     */
    void showHorizontalMode() {
        wvComic.setVisibility(View.VISIBLE);
        viewPagerPicture.setVisibility(View.GONE);
        tvNumberPage.setVisibility(View.GONE);
        wvComic.getSettings().setBuiltInZoomControls(true);
        wvComic.getSettings().setSupportZoom(true);
        wvComic.getSettings().setUseWideViewPort(true);
        wvComic.getSettings().setLoadWithOverviewMode(true);
        wvComic.getSettings().setJavaScriptEnabled(true);
        wvComic.getSettings().setAllowContentAccess(true);
        wvComic.getSettings().setAppCacheEnabled(true);
        wvComic.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses a cached copy when one exists and the network otherwise.
            wvComic.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wvComic.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        wvComic.getSettings().setDefaultTextEncodingName("utf-8");
        // Builds one full-width img tag per URL; two URLs give two tags in list order. htmlEncode
        // escapes quotes, so a quote inside a URL cannot end the src attribute.
        String data = "";
        for (int i = 0; i < pageData.imageUrls.size(); i++) {
            data += ("<img width='100%' src='" + TextUtils.htmlEncode(pageData.imageUrls.get(i)) + "'>");
        }
        wvComic.loadData(data, null, null);

        tvTypeRead.setText(getString(R.string.string_read_horizoltal));
        btnTypeRead.setImageDrawable(getResources().getDrawable(R.drawable.ic_swap_horiz_white_24dp));
        // Replaces any earlier listener on btnTypeRead, so the button switches to the other mode.
        // It stores that mode's number, 0 here, with a synchronous commit.
        btnTypeRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerticalMode();
                prefsEditor.putInt("TypeRead", 0).commit();
            }
        });
    }


    /**
     * Builds a fresh adapter from the current pageData on every call. The later
     * setCurrentItem(initialPage) decides the opening page; e.g. an intent position of 3 opens on
     * the fourth image.
     */
    void showVerticalMode() {
        viewPagerPicture.setVisibility(View.VISIBLE);
        wvComic.setVisibility(View.GONE);
        tvNumberPage.setVisibility(View.VISIBLE);
        // A one-image chapter sets singlePage, so the counter text is never written.
        singlePage = pageData.imageUrls.size() < 2;
        pagerAdapter = new ComicPagerAdapter();
        viewPagerPicture.setAdapter(pagerAdapter);
        viewPagerPicture.setCurrentItem(currentPage);
        // Keeps two pages on each side of the current one alive. With item 0 shown, items 0 to 2
        // are instantiated, which lets position 2 in ComicPagerAdapter load early.
        viewPagerPicture.setOffscreenPageLimit(2);
        updatePageNumber();

        viewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The counter is refreshed on every scroll state change rather than in
                // onPageSelected.
                updatePageNumber();
            }
        });

        viewPagerPicture.setCurrentItem(initialPage);

        tvTypeRead.setText(getString(R.string.string_read_vertical));
        btnTypeRead.setImageDrawable(getResources().getDrawable(R.drawable.ic_swap_vert_white_24dp));
        btnTypeRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHorizontalMode();
                prefsEditor.putInt("TypeRead", 1).commit();
            }
        });
    }

    // The chapter listed just before the selected option is taken as the next one.
    void findNextComicUrl() {
        try {
            ArrayList<String> listEpisodesUrl = new ArrayList<>();
            // Collects each option's value in order and stops at the first option whose markup
            // contains "selected"; the entry just before it is taken. Example: if option 3 is
            // selected, the list holds options 0 to 3 and nextComicUrl becomes option 2's value.
            // If the first option is selected, the index is -1, get throws, and the catch leaves
            // nextComicUrl unchanged. If no option matches, index 0 is used.
            Elements listOption = document.getElementsByClass("sl-chap").select("option");
            int selectedIndex = 0;
            for (int i = 0; i < listOption.size(); i++) {
                Element op = listOption.get(i);
                listEpisodesUrl.add(op.attr("value"));
                if (op.toString().contains("selected")) {
                    selectedIndex = i - 1;
                    break;
                }
            }


            nextComicUrl = listEpisodesUrl.get(selectedIndex);

        } catch (Exception e) {

        }

        if (nextComicUrl.isEmpty()) findViewById(R.id.btnNextComic).setVisibility(View.GONE);
    }


    /**
     * doInBackground runs off the main thread; onPreExecute and onPostExecute run on it and show
     * or hide the progress overlay around the fetch.
     */
    class PageDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // pageData is replaced before connecting, so a failed fetch leaves an empty list.
                // On the first run, an IOException leaves document null, so onPostExecute skips
                // both modes but still hides the progress bar.
                pageData = new ChapterImages();
                pageData.imageUrls = new ArrayList<>();
                document = Jsoup.connect(pageUrl).get();
                try {
                    title = document.title();
                } catch (Exception e) {

                }

                for (Element img : document.getElementsByClass("image-box").select("img")) {
                    // Each src is taken as written in the page, not resolved against pageUrl.
                    pageData.imageUrls.add(img.attr("src"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both the mode setup and the next-chapter lookup need the parsed document, so they
            // run only after a successful fetch.
            if (document != null && pageData != null) {
                applyReadMode();
                findNextComicUrl();

            }

            layoutProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One page per image URL, each inflated from item_page_comic with a zoomable PhotoView and its
     * own progress bar.
     */
    class ComicPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            // treat every page as changed so it gets recreated
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = getLayoutInflater().inflate(R.layout.item_page_comic, container, false);
            PhotoView image = view.findViewById(R.id.imgComic);
            final ProgressBar progressBar = view.findViewById(R.id.progressBar);


            // Each page loads its own URL. The spinner is hidden on success, or when onException
            // receives a null exception.
            Glide.with(ViewPictureActivity.this).load(pageData.imageUrls.get(position)).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    if (e == null) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Only a failure whose text contains the host-lookup message leads to the
                        // dialog. Any other exception leaves this page's spinner visible.
                        if (e.toString().contains("No address associated with hostname")) {

                            if (!isDestroyed) {

                                AppUtils.showDialog(ViewPictureActivity.this, getString(R.string.string_load_image_error), "OK", "CANCEL", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // VpnService.prepare returns null when consent already
                                        // exists, so the result handler is called directly with
                                        // RESULT_OK. Otherwise the system consent screen starts
                                        // with request code 0, and its answer arrives in
                                        // onActivityResult.
                                        Intent i = VpnService.prepare(getApplicationContext());
                                        if (i == null) {
                                            onActivityResult(0, RESULT_OK, null);
                                        } else {
                                            startActivityForResult(i, 0);
                                        }

                                    }
                                });
                            }

                            // Set whether or not the dialog was shown, so later failing pages on
                            // this screen stay silent.
                            isDestroyed = true;


                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // When the page at position 2 is ready, the sequential preload starts from
                    // loadIndex. Chapters with fewer than three images never reach position 2, so
                    // no preload runs for them.
                    if (position == 2) loadNextImage();
                    return false;
                }
            }).into(image);


            image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A tap on the image shows or hides the title and page overlays.
                    toggleControls();
                }

                public void onOutsidePhotoTap() {

                }
            });
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches each page to its object.
            return view == object;
        }

        @Override
        public int getCount() {
            // Safe to read pageData here only because the adapter is created after the fetch has
            // filled it.
            return pageData.imageUrls.size();
        }
    }

    /**
     * Fades the title bar, page bar and gradient in or out over 500 ms. Visibility is the state,
     * so a fade-out sets GONE only when its animation ends. A tap during a fade-out still sees
     * VISIBLE and fades out again. gradient is animated by both blocks, and the second one, driven
     * by layoutPage, runs last.
     */
    public void toggleControls() {
        if (layoutTitle.getVisibility() == View.GONE) {
            // Alpha is reset to 0 so the fade-in starts from invisible, even after an interrupted
            // fade-out.
            layoutTitle.setAlpha(0);
            layoutTitle.setVisibility(View.VISIBLE);
            // view.animate() reuses one animator per view, so setListener(null) removes a fade-out
            // listener that would otherwise set GONE when this fade-in ends.
            layoutTitle.animate().alpha(1).setDuration(500).setListener(null);
            gradient.setAlpha(0);
            gradient.setVisibility(View.VISIBLE);
            gradient.animate().alpha(1).setDuration(500).setListener(null);
        } else {
            layoutTitle.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutTitle.setVisibility(View.GONE);
                }
            });
            gradient.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    gradient.setVisibility(View.GONE);
                }
            });
        }

        if (layoutPage.getVisibility() == View.GONE) {
            layoutPage.setAlpha(0);
            layoutPage.setVisibility(View.VISIBLE);
            layoutPage.animate().alpha(1).setDuration(500).setListener(null);
            gradient.setAlpha(0);
            gradient.setVisibility(View.VISIBLE);
            gradient.animate().alpha(1).setDuration(500).setListener(null);
        } else {
            layoutPage.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutPage.setVisibility(View.GONE);
                }
            });
            gradient.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    gradient.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The request code is not checked. On RESULT_OK, MyVpnService is started from a new
        // thread.
        if (resultCode == RESULT_OK) {
            final Intent serviceInt = new Intent(ViewPictureActivity.this, MyVpnService.class);
            new Thread() {
                @Override
                public void run() {
                    startService(serviceInt);
                }
            }.start();
        }
        // The screen closes 1500 ms later in every case, whether consent was given or refused.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1500);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView. ButterKnife.bind must follow
        // setContentView, since it looks views up in the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_picture);
        ButterKnife.bind(this);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        ads_bottom.loadAd(adRequest);

        prefs = getSharedPreferences(AppConstants.sharedPrefComicKey,
                MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Missing extras give null for both URLs and 0 for the position.
        if (getIntent() != null) {
            pageUrl = getIntent().getStringExtra(AppConstants.sendUrlKey);
            comicUrl = getIntent().getStringExtra(AppConstants.sendUrlParentKey);
            initialPage = getIntent().getIntExtra(AppConstants.sendPositionKey, 0);

        }

        try {
            // The first record stores position 0; onPause later saves another with the current
            // pager item.
            ChapterRecord chapterRecord = new ChapterRecord();
            chapterRecord.setComicUrl(comicUrl);
            chapterRecord.setPageUrl(pageUrl);
            chapterRecord.setPosition(0);
            historyDb = DatabaseManager.getInstance();
            historyDb.beginTransaction();
            historyDb.save(chapterRecord);
        } catch (Exception e) {

        } finally {
            historyDb.commitTransaction();
            historyDb.close();
        }

        // The UI is built only in the task's onPostExecute, once the page has been fetched.
        new PageDataTask().execute();

        // The count defaults to 1 and rises on every creation of this screen. Example: a stored 12
        // passes the check (12 % 6 == 0 and 12 > 10) and 13 is stored. 6 fails the second test, so
        // 12, 18 and 24 are the first qualifying counts.
        int countViewApp = prefs.getInt(AppConstants.totalUseAppKey, 1);
        prefsEditor.putInt(AppConstants.totalUseAppKey, countViewApp + 1).commit();

        if (countViewApp % 6 == 0 && countViewApp > 10) {
            layoutBlack.setClickable(false);
            // In this branch btnNextComic gets no click listener. The next chapter opens only from
            // the listener's d callback, 2000 ms after it fires, and only when nextComicUrl is
            // non-empty.
            ads_bottom.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void d() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!nextComicUrl.isEmpty()) {
                                // finish runs before startActivity, so this screen leaves the back
                                // stack. The new screen gets no position extra, so it opens at
                                // page 0.
                                finish();
                                Intent intent = new Intent(ViewPictureActivity.this, ViewPictureActivity.class);
                                intent.putExtra(AppConstants.sendUrlKey, nextComicUrl + "-1000-1");
                                intent.putExtra(AppConstants.sendUrlParentKey, comicUrl);
                                startActivity(intent);
                            }
                        }
                    }, 2000);
                    super.d();
                }
            });
        } else {
            layoutBlack.setClickable(true);
            btnNextComic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nextComicUrl.isEmpty()) {
                        finish();
                        Intent intent = new Intent(ViewPictureActivity.this, ViewPictureActivity.class);
                        intent.putExtra(AppConstants.sendUrlKey, nextComicUrl + "-1000-1");
                        intent.putExtra(AppConstants.sendUrlParentKey, comicUrl);
                        startActivity(intent);

                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops any later load failure from opening the dialog on a destroyed screen.
        isDestroyed = true;
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Exceptions from the database are swallowed, so ads_bottom.pause still runs.
        try {
            ChapterRecord chapterRecord = new ChapterRecord();
            chapterRecord.setComicUrl(comicUrl);
            chapterRecord.setPageUrl(pageUrl);
            chapterRecord.setPosition(viewPagerPicture.getCurrentItem());
            historyDb = DatabaseManager.getInstance();
            historyDb.beginTransaction();
            historyDb.save(chapterRecord);
            historyDb.commitTransaction();
        } catch (Exception e) {

        }

        // The ad view is paused here and resumed in onResume, following the activity lifecycle.
        ads_bottom.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ads_bottom.resume();
    }

}
