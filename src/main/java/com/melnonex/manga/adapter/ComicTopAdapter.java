/*
 * Shows comics as item views with a cover image and a name, and opens the detail screen when a
 * cover is tapped. The RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass the
 * work to createSubViewHolder and bindSubViewHolder. The language saved in shared preferences is
 * read at tap time and picks the site root for the detail URL.
 */
package com.melnonex.manga.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;
import com.melnonex.manga.activity.DetailComicActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.ComicBook;

public class ComicTopAdapter extends RecyclerView.Adapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor is kept, not copied, so the adapter reads the owner's
     * current contents by position on every bind.
     */
    ArrayList<ComicBook> comics;

    public ComicTopAdapter(Context context, ArrayList<ComicBook> comics) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comics = comics;
    }

    class SubActivityViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imgComic)
        public ImageView imgComic;
        @Bind(R.id.tvName)
        public TextView tvName;

        public SubActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return comics.size();
    }

    public SubActivityViewHolder createSubViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.item_horizoltal_comic, parent, false);
        return new SubActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SubActivityViewHolder instances.
        bindSubViewHolder((SubActivityViewHolder) holder, position);
    }

    public void bindSubViewHolder(SubActivityViewHolder holder, int position) {
        final ComicBook comic = comics.get(position);
        holder.tvName.setText(comic.getName());

        // Relative image paths are resolved against the default site
        if (!comic.getImageUrl().startsWith("http")) {
            // The URL is rewritten on the ComicBook itself, so later binds of the same item find
            // it absolute and skip the prefix; for example, /covers/a.jpg becomes
            // AppConstants.mangaFreeUrl + /covers/a.jpg. A URL starting with https also passes the
            // http check.
            comic.setImageUrl(AppConstants.mangaFreeUrl + comic.getImageUrl());
        }

        Picasso.with(context).load(comic.getImageUrl()).into(holder.imgComic);
        holder.imgComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailComicActivity.class);

                String url;

                // Preferences are read on each tap, so a language change applies without
                // rebinding. A missing value counts as English, and any other value makes
                // thichTruyenUrl the root.
                SharedPreferences settings = context.getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE);
                String language = settings.getString(AppConstants.languageKey, "English");
                if (language.equals("English")) {
                    url = AppConstants.mangaFreeUrl + comic.getHref();
                    intent.putExtra(AppConstants.rootUrlKey, AppConstants.mangaFreeUrl);
                } else {
                    url = AppConstants.thichTruyenUrl + comic.getHref();
                    intent.putExtra(AppConstants.rootUrlKey, AppConstants.thichTruyenUrl);
                }

                // The detail screen receives both the full comic URL and the site root it was
                // built from.
                intent.putExtra(AppConstants.sendUrlKey, url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubViewHolder(parent, viewType);
    }
}
