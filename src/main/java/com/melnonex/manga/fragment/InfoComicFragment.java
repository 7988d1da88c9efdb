/*
 * Shows the details of one ComicBook. onCreateView inflates the layout and binds the view fields.
 * showComic then loads the cover image with Picasso and fills six short text lines and a full
 * description. showComic needs the bound views, so it must be called after onCreateView.
 */
package com.melnonex.manga.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnonex.manga.R;

import com.squareup.picasso.Picasso;

import unnamed.BaseFragment;
import unnamed.ComicBook;

public class InfoComicFragment extends BaseFragment {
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
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tvFullDes)
    TextView tvFullDes;
    @Bind(R.id.btnReadLatest)
    public Button btnReadLatest;
    @Bind(R.id.btnReadFirt)
    public Button btnReadFirt;
    @Bind(R.id.btnReadContinue)
    public Button btnReadContinue;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info_comic, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The inner try lets tvFullDes still be filled when one of the six short lines throws. The
     * outer catch swallows any other exception, including one from a null comic, so the views keep
     * whatever they showed before.
     */
    public void showComic(ComicBook comic) {
        try {
            // The launcher icon is shown in imgComic while the cover image downloads.
            Picasso.with(getActivity()).load(comic.getImageUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(imgComic);
            try {
                tv1.setText(comic.getName());
                tv2.setText(comic.getDes1());
                tv3.setText(comic.getDes2());
                tv4.setText(comic.getDes3());
                tv5.setText(comic.getDes4());
                tv6.setText(comic.getDes5());
            } catch (Exception ex) {

            }
            tvFullDes.setText(comic.getDesFull());
        } catch (Exception ex) {

        }
    }
}
