/*
 * Fills a list of ComicBook rows with the comic's name, three description lines and a cover image
 * loaded by Picasso. The mode string chooses which action icon the row shows. A click on that icon
 * reports the row position to the supplied OnPositionSelectedListener, and a click elsewhere on
 * the row opens DetailComicActivity with the comic's link. The bound view fields sit on the
 * adapter itself and are rebound on each getView call, so they always point at the row being
 * filled.
 */
package com.melnonex.manga.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;
import com.melnonex.manga.activity.DetailComicActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.ComicBook;
import unnamed.OnPositionSelectedListener;

public class AdapterAllComic extends ArrayAdapter<ComicBook> {

    public Activity activity;
    public ArrayList<ComicBook> comics;
    @Bind(R.id.imgComic)
    ImageView imgComic;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.btnBookMark)
    RelativeLayout btnBookMark;
    /**
     * "bookmark" shows the bookmark icon and "download" shows the delete icon; any other value
     * hides the button. A null mode makes getView throw.
     */
    String mode = "";

    @Bind(R.id.img_bookmark)
    ImageView img_bookmark;
    @Bind(R.id.img_delete)
    ImageView img_delete;

    OnPositionSelectedListener callback;

    public AdapterAllComic(Activity context, int resource, ArrayList<ComicBook> objects, String mode, OnPositionSelectedListener callback) {
        super(context, resource, objects);
        this.activity = context;
        this.comics = objects;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_list_all_comic, null);
        }

        // The fields are shared by all rows, so they must be rebound to this row's views before
        // they are used.
        ButterKnife.bind(this, view);

        final ComicBook comic = comics.get(position);

        // Exceptions from the getters or setText are caught and ignored, so a failing item can
        // leave a recycled row showing the previous comic's text.
        try {
            tv1.setText(comic.getName());
            tv2.setText(comic.getDes1());
            tv3.setText(comic.getDes2());
            tv4.setText(comic.getDes3());
        } catch (Exception e) {
        }

        try {
            // The cover is scaled to 200 by 289 pixels, and the launcher icon is shown until the
            // image loads.
            Picasso.with(activity).load(comic.getImageUrl()).resize(200, 289).placeholder(R.mipmap.ic_launcher).into(imgComic);
        } catch (Exception e) {
        }

        if (mode.equals("bookmark")) {
            btnBookMark.setVisibility(View.VISIBLE);
            img_bookmark.setVisibility(View.VISIBLE);
            img_delete.setVisibility(View.GONE);
        } else if (mode.equals("download")) {
            btnBookMark.setVisibility(View.VISIBLE);
            img_bookmark.setVisibility(View.GONE);
            img_delete.setVisibility(View.VISIBLE);
        } else {
            btnBookMark.setVisibility(View.GONE);
        }

        // The listener is replaced on every getView call, so a recycled row reports the position
        // it now shows and not the one it showed before.
        btnBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPositionSelected(position);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, DetailComicActivity.class);
                // The link is read from comics when the row is clicked, and the query "?waring=1"
                // is added to the href.
                i.putExtra(AppConstants.sendUrlKey, comics.get(position).getHref() + "?waring=1");
                activity.startActivity(i);
            }
        });

        return view;
    }

}
