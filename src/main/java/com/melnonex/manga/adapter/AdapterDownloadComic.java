/*
 * Fills download-list rows from ComicBook items using the same row layout, fields and mode rules
 * as the all-comics list, but with no click on the row itself and no placeholder image. getView
 * reuses or inflates a row, rebinds the adapter's shared fields to it, and writes the text and
 * cover. It then shows the bookmark or delete icon for the mode, and a click on the button reports
 * the position to the callback.
 */
package com.melnonex.manga.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.ComicBook;
import unnamed.OnPositionSelectedListener;

public class AdapterDownloadComic extends ArrayAdapter<ComicBook> {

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
    String mode = "";

    @Bind(R.id.img_bookmark)
    ImageView img_bookmark;
    @Bind(R.id.img_delete)
    ImageView img_delete;

    OnPositionSelectedListener callback;

    public AdapterDownloadComic(Activity context, int resource, ArrayList<ComicBook> objects,String mode,OnPositionSelectedListener callback) {
        super(context, resource, objects);
        this.activity = context;
        this.comics = objects;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            // The row layout is the same one the all-comics list uses, which is why the same
            // binder ids apply.
            view = activity.getLayoutInflater().inflate(R.layout.item_list_all_comic, null);
        }

        // The fields belong to the adapter, not the row, so they are rebound on every call before
        // any setText.
        ButterKnife.bind(this, view);

        final ComicBook comic = comics.get(position);

        // Failures in the getters or setText are ignored, so that row keeps whatever text it
        // showed before.
        try {
            tv1.setText(comic.getName());
            tv2.setText(comic.getDes1());
            tv3.setText(comic.getDes2());
            tv4.setText(comic.getDes3());
        } catch (Exception e){}

        try {
            // The cover is scaled to 200 by 289 pixels; a failure while building the request is
            // ignored.
            Picasso.with(activity).load(comic.getImageUrl())
                    .resize(200, 289)
                    .into(imgComic);
        } catch (Exception e){}

        // For example, mode "download" shows the button with the delete icon, "bookmark" shows it
        // with the bookmark icon, and any other value hides it; a null mode throws here.
        if (mode.equals("bookmark")){
            btnBookMark.setVisibility(View.VISIBLE);
            img_bookmark.setVisibility(View.VISIBLE);
            img_delete.setVisibility(View.GONE);
        } else if (mode.equals("download")){
            btnBookMark.setVisibility(View.VISIBLE);
            img_bookmark.setVisibility(View.GONE);
            img_delete.setVisibility(View.VISIBLE);
        } else {
            btnBookMark.setVisibility(View.GONE);
        }

        // The position captured here comes from this getView call, so a recycled row reports its
        // current item.
        btnBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPositionSelected(position);
            }
        });

        return view;
    }

}
