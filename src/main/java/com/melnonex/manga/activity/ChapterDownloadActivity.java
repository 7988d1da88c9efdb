/*
 * Lists the stored chapters of one comic, identified by the string passed under sendUrlKey,
 * ordered by position, and opens a chapter's saved images on tap. onCreate reads the identifier,
 * wires the adapter to the chapters list and only then loads, since loadChapters refills that same
 * list in place and notifies the adapter.
 */
package com.melnonex.manga.activity;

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

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConstants;
import unnamed.ChapterInfo;
import unnamed.ChapterListAdapter;
import unnamed.DatabaseManager;
import unnamed.QueryResults;

public class ChapterDownloadActivity extends AppCompatActivity {

    ChapterListAdapter adapter;
    DatabaseManager realm;
    QueryResults<ChapterInfo> results;
    @Bind(R.id.lvChapComic)
    public ListView lvChapComic;
    ArrayList<ChapterInfo> chapters = new ArrayList<>();
    /**
     * Compared with each chapter's getImageUrl(); if the intent lacks the extra, getStringExtra
     * yields null and equals(null) is false, so no chapter matches.
     */
    String comicId = "";

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void loadChapters() {
        results = realm.query(ChapterInfo.class).findAll();
        chapters.clear();
        for (ChapterInfo chapterInfo : results) {
            if (chapterInfo.getImageUrl().equals(comicId)) {
                chapters.add(chapterInfo);
            }
        }
        // Exchange sort into ascending position: any later entry with a smaller position is
        // swapped into slot i. For positions [3,1,2], i=0 gives [1,3,2] and i=1 gives [1,2,3].
        for (int i = 0; i < chapters.size() - 1; i++) {
            for (int j = i + 1; j < chapters.size(); j++) {
                if (chapters.get(j).getPosition() < chapters.get(i).getPosition()) {
                    Collections.swap(chapters, i, j);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_download);
        ButterKnife.bind(this);
        realm = DatabaseManager.getInstance();
        if (getIntent() != null) {
            comicId = getIntent().getStringExtra(AppConstants.sendUrlKey);
        }
        adapter = new ChapterListAdapter(this, 0, chapters);
        lvChapComic.setAdapter(adapter);
        lvChapComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChapterDownloadActivity.this, ViewPictureDownload.class);
                // The position indexes chapters directly because the adapter shows that list; the
                // chapter's image array and title go to ViewPictureDownload.
                intent.putExtra(AppConstants.sendImageKey, chapters.get(position).getArrImage());
                intent.putExtra(AppConstants.sendTitleKey, chapters.get(position).getTitle());
                startActivity(intent);

            }
        });
        setupToolbar();
        loadChapters();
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
