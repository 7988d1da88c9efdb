/*
 * Opens DemoViewComic when comic(View) runs; that method is public and takes a single View, the
 * form an android:onClick attribute in a layout requires.
 */
package com.melnonex.manga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class DemoActivity extends AppCompatActivity {


    public void comic(View v) {
        Intent intent = new Intent(this, DemoViewComic.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
    }
}
