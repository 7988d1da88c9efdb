/*
 * Shows each ComicType as a list row with its name and total. getView reuses or inflates the type
 * row, rebinds the adapter's two shared text fields to that row, and writes the values from types
 * at that position.
 */
package com.melnonex.manga.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;

import java.util.ArrayList;

import unnamed.ComicType;

public class AdapterTypeComic extends ArrayAdapter<ComicType> {

    public Activity activity;
    public ArrayList<ComicType> types;
    @Bind(R.id.tvNameType)
    TextView tvNameType;
    @Bind(R.id.tvTotal)
    TextView tvTotal;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null){
            view = activity.getLayoutInflater().inflate(R.layout.item_list_type_comic, null);
        }

        // The two fields are shared by all rows, so they are pointed at this row before any text
        // is set.
        ButterKnife.bind(this, view);

        tvNameType.setText(types.get(position).name);
        // total is passed straight to setText, so how it is shown depends on its declared type in
        // ComicType.
        tvTotal.setText(types.get(position).total);

        return view;
    }

    public AdapterTypeComic(Activity context, int resource, ArrayList<ComicType> objects) {
        super(context, resource, objects);
        this.activity = context;
        this.types = objects;
    }

}
