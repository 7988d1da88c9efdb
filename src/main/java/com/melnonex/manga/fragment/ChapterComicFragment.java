/*
 * Lists a comic's chapters inside DetailComicActivity. The user can reverse their order, open a
 * chapter in ViewPictureActivity, or download one once storage permission is granted. The activity
 * supplies chapters through setChapters, which copies them into the list the adapter shows.
 */
package com.melnonex.manga.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnonex.manga.R;
import com.melnonex.manga.activity.DetailComicActivity;
import com.melnonex.manga.activity.ViewPictureActivity;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.ChapterDownloadAdapter;
import unnamed.ChapterItem;

public class ChapterComicFragment extends BaseFragment {

    @Bind(R.id.lvChapComic)
    public ListView lvChapComic;

    View rootView;
    public ChapterDownloadAdapter adapter;
    /**
     * This list is shared with the adapter by reference; setChapters and swap change it in place.
     */
    ArrayList<ChapterItem> chapters = new ArrayList<>();
    DetailComicActivity activity;

    /**
     * Called by the activity once storage permission is granted: downloads the chapter whose
     * button asked for it.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
    }

    /**
     * This uses adapter, which is assigned only in onCreateView, so the callback must not fire
     * before the view exists.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            adapter.downloadChapter();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chapter_comic, container, false);
        ButterKnife.bind(this, rootView);

        activity = (DetailComicActivity) getHostActivity();
        adapter = new ChapterDownloadAdapter((DetailComicActivity) getHostActivity() , 0, chapters);
        lvChapComic.setAdapter(adapter);
        lvChapComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network connection the tap does nothing.
                if (AppUtils.isNetworkAvailable(getHostActivity())) {
                    Intent intent = new Intent(getHostActivity(), ViewPictureActivity.class);
                    intent.putExtra(AppConstants.sendUrlParentKey, activity.comicUrl);
                    String url = chapters.get(position).url;
                    // Replace the trailing character of the chapter URL with the page suffix
                    intent.putExtra(AppConstants.sendUrlKey, url.substring(0, url.length() - 1) + "-1000-1");

                    startIntent(intent);
                }
            }
        });

        return rootView;
    }

    @OnClick(R.id.btnSwap)
    void swap() {
        // The list is reversed in place, so each tap flips the order; the next setChapters call
        // restores the caller's order.
        Collections.reverse(chapters);
        adapter.notifyDataSetChanged();
    }

    public void setChapters(ArrayList<ChapterItem> chapters) {
        // Any exception is swallowed. If this runs before onCreateView, the list is still filled
        // but the null adapter stops the refresh and selection, and the later onCreateView shows
        // the chapters.
        try {
            this.chapters.clear();
            this.chapters.addAll(chapters);
            adapter.notifyDataSetChanged();
            lvChapComic.setSelection(0);
        } catch (Exception e) {

        }
    }
}
