/*
 * Lists the comics the local database marks as bookmarked, opens a comic's detail screen on tap,
 * and removes a bookmark after the user confirms a dialog. The adapter is backed by the bookmarks
 * list itself, so loadBookmarks refills that list in place and then notifies the adapter; the
 * adapter must therefore exist before the first load.
 */
package com.melnonex.manga.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;
import com.melnonex.manga.adapter.AdapterAllComic;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ComicBook;
import unnamed.DatabaseManager;
import unnamed.OnPositionSelectedListener;
import unnamed.QueryResults;

public class BookMarkActivity extends AppCompatActivity {
    AdapterAllComic adapter;
    DatabaseManager realm;
    QueryResults<ComicBook> results;
    @Bind(R.id.lvAllComic)
    ListView lvAllComic;

    /**
     * The adapter holds this same object, so only its contents are changed and the field is not
     * reassigned.
     */
    ArrayList<ComicBook> bookmarks = new ArrayList<>();

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Scans every stored ComicBook and keeps those with isBookmark() true, in query order; with no
     * bookmarks the list ends empty and no rows are shown.
     */
    void loadBookmarks() {
        results = realm.query(ComicBook.class).findAll();
        bookmarks.clear();
        for (ComicBook comic : results) {
            if (comic.isBookmark()) {
                bookmarks.add(comic);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        ButterKnife.bind(this);
        realm = DatabaseManager.getInstance();
        adapter = new AdapterAllComic(this, 0, bookmarks, "bookmark", new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(final int position) {
                // The flag is changed between beginTransaction and commitTransaction, then the
                // list is rebuilt so the un-bookmarked comic disappears from it.
                AppUtils.showDialog(BookMarkActivity.this, getString(R.string.string_remove_bookmark), "OK", "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        realm.beginTransaction();
                        bookmarks.get(position).setBookmark(false);
                        realm.commitTransaction();
                        loadBookmarks();
                    }
                });
            }
        });
        lvAllComic.setAdapter(adapter);
        lvAllComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes bookmarks directly because the list view shows that
                // same list; the comic's href and root URL are passed on.
                Intent intent = new Intent(BookMarkActivity.this, DetailComicActivity.class);
                intent.putExtra(AppConstants.sendUrlKey, bookmarks.get(position).getHref());
                intent.putExtra(AppConstants.rootUrlKey, bookmarks.get(position).getRootUrl());
                startActivity(intent);
            }
        });
        setupToolbar();
        // The first load runs last, after the adapter and list view are wired, because
        // loadBookmarks calls notifyDataSetChanged on the adapter.
        loadBookmarks();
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
}
