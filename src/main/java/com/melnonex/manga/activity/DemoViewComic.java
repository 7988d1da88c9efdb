/*
 * Displays the activity_demo_view_comic layout and has no other behavior; DemoActivity starts it.
 */
package com.melnonex.manga.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melnonex.manga.R;

public class DemoViewComic extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_view_comic);
    }
}
