/*
 * Lists the comics whose saved records are marked as downloaded, and a tap opens
 * ChapterDownloadActivity with that comic's href. The adapter's selection callback shows a Delete
 * dialog. Confirming clears the download flag inside a transaction, and refreshList then rebuilds
 * the list from the database.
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
import com.melnonex.manga.adapter.AdapterDownloadComic;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ComicBook;
import unnamed.DatabaseManager;
import unnamed.OnPositionSelectedListener;
import unnamed.QueryResults;

public class DownloadActivity extends AppCompatActivity {
    @Bind(R.id.lvAllComic)
    ListView lvAllComic;
    AdapterDownloadComic adapter;
    DatabaseManager database;

    QueryResults<ComicBook> savedComics;

    /**
     * This same list object is given to the adapter, so refreshList clears and refills it in place
     * rather than replacing it.
     */
    ArrayList<ComicBook> downloadedComics = new ArrayList<>();

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void refreshList() {
        // Re-queries every saved comic each time, so changes made elsewhere are picked up; records
        // whose download flag is off are left out.
        savedComics = database.query(ComicBook.class).findAll();
        downloadedComics.clear();

        for (ComicBook comic : savedComics) {
            if (comic.isDownload() == true) {
                downloadedComics.add(comic);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);

        database = DatabaseManager.getInstance();

        adapter = new AdapterDownloadComic(this, 0, downloadedComics, "download", new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(final int position) {
                AppUtils.showDialog(DownloadActivity.this, "Delete", "OK", "CANCEL",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position indexes downloadedComics, which matches the adapter's
                                // rows because both use the same list; once the flag is cleared,
                                // refreshList drops the comic.
                                database.beginTransaction();
                                downloadedComics.get(position).setDownload(false);
                                database.commitTransaction();

                                refreshList();
                            }
                        });
            }
        });
        lvAllComic.setAdapter(adapter);
        lvAllComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DownloadActivity.this, ChapterDownloadActivity.class);
                intent.putExtra(AppConstants.sendUrlKey, downloadedComics.get(position).getHref());
                startActivity(intent);
            }
        });

        setupToolbar();
        // Runs last, after the adapter exists, because refreshList notifies it.
        refreshList();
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
