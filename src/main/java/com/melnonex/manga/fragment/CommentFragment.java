/*
 * Displays a comment page in a WebView and lets the user reload it by pulling down. loadComments
 * is the only way a url gets in; it remembers the url so that the refresh listener wired in
 * onCreateView can load the same page again.
 */
package com.melnonex.manga.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melnonex.manga.R;

import unnamed.BaseFragment;

/**
 * Shows a comic's comment page in a WebView. Pull-to-refresh loads the last url again.
 */
public class CommentFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView wvComment;

    View rootView;
    String commentUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        wvComment = rootView.findViewById(R.id.wvComment);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is stopped at once, before the reload starts, so it never follows
                // the page load.
                swipeRefreshLayout.setRefreshing(false);
                loadComments(commentUrl);
            }
        });
        return rootView;
    }

    /**
     * Needs onCreateView to have run first, because wvComment is only assigned there.
     */
    public void loadComments(String url) {
        commentUrl = url;
        wvComment.loadUrl(url);
    }
}
