/*
 * Shows downloaded comic pages from local files in a swipeable full-screen pager, with a title
 * bar, a page counter and a bottom banner ad. onCreate reads a title and a "---"-separated list of
 * file paths from the launching intent, strips a leading "null" from each path, and then calls
 * setupViewPager to install the inner PagePagerAdapter and the counter listener. Each page loads
 * its file with Picasso into a PhotoView, and tapping the image calls toggleControls to fade the
 * title and page bars in or out. The ad view is paused and resumed along with the activity.
 */
package com.melnonex.manga.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnonex.manga.R;
import com.melnonex.manga.view.HackyViewPager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.AppConstants;

public class ViewPictureDownload extends AppCompatActivity {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnBack)
    RelativeLayout btnBack;

    /**
     * title and pageList are overwritten from intent extras in onCreate and become null if an
     * extra is missing.
     */
    String title = "";
    String pageList = "";
    /**
     * The adapter reads this list for both its count and each page's file, so it must be filled
     * before setupViewPager runs.
     */
    ArrayList<String> pagePaths = new ArrayList<>();

    /**
     * Page the pager opens on; onCreate never sets it, so it keeps its default of 0 there.
     */
    int startPage;

    @Bind(R.id.viewpagerPicture)
    HackyViewPager viewPagerPicture;
    private PagePagerAdapter pagerAdapter;
    /**
     * True when there are fewer than two pages; it stops updatePageNumber from writing the
     * counter.
     */
    boolean singlePage = false;

    @Bind(R.id.gradient)
    View gradient;

    @Bind(R.id.layoutTitle)
    View layoutTitle;

    @Bind(R.id.tvNumberPage)
    TextView tvNumberPage;

    @Bind(R.id.layoutPage)
    RelativeLayout layoutPage;

    @Bind(R.id.ads_bottom)
    AdView ads_bottom;

    SharedPreferences preferences;

    /**
     * The counter is 1-based: current item 2 with 5 paths shows the page label followed by "3/5".
     */
    private void updatePageNumber() {
        if (!singlePage){
            tvNumberPage.setText(getString(R.string.string_page) + " " + (viewPagerPicture.getCurrentItem() + 1) + "/" + pagePaths.size());
        }
    }

    /**
     * Needs pagePaths filled and the views bound; onCreate calls it only after both are done.
     */
    void setupViewPager() {

        // the page counter is only updated when there is more than one page
        singlePage = pagePaths.size() < 2;

        pagerAdapter = new PagePagerAdapter();

        viewPagerPicture.setAdapter(pagerAdapter);
        // Set after setAdapter, because the pager can only move to an item once an adapter
        // supplies a count.
        viewPagerPicture.setCurrentItem(startPage);
        // Keeps up to three pages on each side of the current one alive, so a short swipe back
        // does not inflate the page and reload its file again.
        viewPagerPicture.setOffscreenPageLimit(3);

        // Called directly once because the listener added below reacts only to later page changes,
        // not to the starting page.
        updatePageNumber();

        viewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageNumber();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvTitle.setText(title);

    }

    /**
     * Uses each bar's GONE visibility as its on/off state: a hidden bar is set to alpha 0, made
     * visible and faded to 1 over 500 ms, and a shown bar fades to 0 and is set GONE when its
     * animation ends.
     */
    public void toggleControls() {

        if (layoutTitle.getVisibility() == View.GONE) {

            layoutTitle.setAlpha(0);
            layoutTitle.setVisibility(View.VISIBLE);
            // setListener(null) removes a hide listener left over from an earlier fade-out;
            // otherwise that listener would set the view GONE again as soon as this fade-in ended.
            layoutTitle.animate().alpha(1).setDuration(500).setListener(null);

            gradient.setAlpha(0);
            gradient.setVisibility(View.VISIBLE);
            gradient.animate().alpha(1).setDuration(500).setListener(null);


        } else {

            layoutTitle.animate().alpha(0).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            layoutTitle.setVisibility(View.GONE);
                        }
                    });

            gradient.animate().alpha(0).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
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

            // gradient is animated a second time here; both calls use the same view animator, so
            // this later call decides the direction it fades.
            gradient.setAlpha(0);
            gradient.setVisibility(View.VISIBLE);
            gradient.animate().alpha(1).setDuration(500).setListener(null);

        } else {

            layoutPage.animate().alpha(0).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            layoutPage.setVisibility(View.GONE);
                        }
                    });

            gradient.animate().alpha(0).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            gradient.setVisibility(View.GONE);
                        }
                    });

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; together with
        // FLAG_FULLSCREEN it hides both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_picture_download);
        // Binding must come after setContentView so that the required ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        // admob
        AdRequest adRequest = new AdRequest.Builder().build();
        ads_bottom.loadAd(adRequest);

        preferences = getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE);

        if (getIntent() != null) {
            try {
                title = getIntent().getStringExtra(AppConstants.sendTitleKey);
                pageList = getIntent().getStringExtra(AppConstants.sendImageKey);
            } catch (Exception e) {
            }
        }
        // A missing image extra leaves pageList null; the activity then only shows the error toast
        // and the pager gets no adapter.
        if (pageList != null && pagePaths.isEmpty()) {
            try {
                // Example: "null/a.jpg---/b.jpg---" splits into "null/a.jpg" and "/b.jpg", because
                // trailing empty strings are dropped, and gives "/a.jpg" and "/b.jpg"; empty
                // pieces between two separators are skipped.
                for (String path : pageList.split("---")) {
                    if (!path.isEmpty()) {
                        // path can start with "null" prefix, remove it
                        if (path.startsWith("null")) {
                            // substring(4) removes exactly the four characters of the "null"
                            // prefix.
                            pagePaths.add(path.substring(4));
                        } else {
                            pagePaths.add(path);
                        }
                    }
                }
                setupViewPager();
            } catch (Exception e) {
                // Any exception while parsing the paths or setting up the pager shows the same
                // error toast as a missing list.
                Toast.makeText(this, getString(R.string.string_download_error), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.string_download_error), Toast.LENGTH_LONG).show();
        }
        preferences.getInt(AppConstants.totalUseAppKey, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad view follows the activity lifecycle so it stops its work while the screen is not
        // shown; onResume restarts it.
        ads_bottom.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads_bottom.resume();
    }

    /**
     * Each page object is the inflated view itself, which is why isViewFromObject compares by
     * identity and destroyItem removes the object as a view.
     */
    class PagePagerAdapter extends PagerAdapter {

        private PagePagerAdapter() {
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager that every page has changed, so after
            // notifyDataSetChanged it destroys and re-creates all pages instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // attachToRoot is false because the view is added to the container explicitly below;
            // attaching it here as well would add it twice.
            View view = getLayoutInflater().inflate(R.layout.item_page_comic, container, false);

            PhotoView imgComic = view.findViewById(R.id.imgComic);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);

            // The progress bar is hidden at once and stays hidden while the local file loads.
            progressBar.setVisibility(View.GONE);

            // Each entry is treated as a local filesystem path, so Picasso loads the page from a
            // file URI.
            Uri uri = Uri.fromFile(new File(pagePaths.get(position)));
            Picasso.with(ViewPictureDownload.this).load(uri).into(imgComic);

            imgComic.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping on the image toggles the title and page bars; taps outside the photo
                    // do nothing.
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
            return view == object;
        }

        @Override
        public int getCount() {
            return pagePaths.size();
        }
    }

    @OnClick(R.id.btnBack)
    void setbtnBack() {
        finish();
    }

}
