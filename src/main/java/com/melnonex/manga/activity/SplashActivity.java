/*
 * Runs the launch screen, which routes the user onward from two sources. A message extra, when
 * present, can open a store page, the Facebook page or the captcha screen at once. A listener on
 * the update node of the remote database then sends each child to CaptchaActivity or DemoActivity,
 * or asks for an update, and finishes the splash when it routes. A button leading to downloads is
 * shown only while the device is offline.
 */
package com.melnonex.manga.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.melnonex.manga.R;

import unnamed.AppConstants;
import unnamed.AppUtils;

public class SplashActivity extends AppCompatActivity {
    private Firebase firebase;

    @Bind(R.id.btnReadComic)
    TextView btnReadComic;

    /**
     * Picks a link form for the page. App versions at or above the threshold get the facewebmodal
     * deep link and lower versions get the page-id deep link. The plain web URL is used when the
     * Facebook app is not installed.
     */
    public String getFacebookUrl(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String FACEBOOK_URL = "https://www.facebook.com/Example-Page-1000000000000000/";
        String FACEBOOK_PAGE_ID = "1000000000000000";
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    private ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(final DataSnapshot snapshot, String s) {
            // The checks run in this order, so a value containing both digits goes to the captcha
            // screen.
            if (snapshot.getValue().toString().contains("0")) {
                startActivity(new Intent(SplashActivity.this, CaptchaActivity.class));
                finish();
            } else if (snapshot.getValue().toString().contains("1")) {
                startActivity(new Intent(SplashActivity.this, DemoActivity.class));
                finish();
            } else {
                AppUtils.showDialog(SplashActivity.this, "Please update app", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Strips the map wrapper from the value string to get a package id; for
                        // example, "{key=com.example.app}" becomes "com.example.app".
                        final String appPackageName = snapshot.getValue().toString().replace("{key=", "").replace("}", "");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                });
            }
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String s) {

        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String s) {

        }

        @Override
        public void onCancelled(FirebaseError firebaseError) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            try {
                Intent intent = null;
                // Missing extras or a missing message make this throw, and the empty catch below
                // lets the splash go on as usual.
                String message = getIntent().getExtras().getString("message");
                Log.d("dev", "onCreateaa: " + message);
                if (message.startsWith("Update") || message.startsWith("Rate")) { // rate hoac update
                    try {
                        // The message is split on "--" and its third part is the package, so
                        // "Update--now--com.example.app" yields "com.example.app". When no app
                        // resolves the market link, the web store link is used instead.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + message.split("--")[2]));
                        if (intent.resolveActivity(getPackageManager()) == null) {
                            throw new ActivityNotFoundException();
                        }
                    } catch (ActivityNotFoundException anfe) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + message.split("--")[2]));
                    }
                } else if (message.startsWith("facebook")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    String facebookUrl = getFacebookUrl(this);
                    intent.setData(Uri.parse(facebookUrl));
                } else if (!message.isEmpty()) {
                    intent = new Intent(this, CaptchaActivity.class);
                }
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        // The button that opens downloads appears only when no network is available.
        if (AppUtils.isNetworkAvailable(SplashActivity.this))
            btnReadComic.setVisibility(View.GONE);
        else
            btnReadComic.setVisibility(View.VISIBLE);

        // Firebase calls onChildAdded once for each child already present and again for each new
        // child.
        firebase = new Firebase(AppConstants.firebaseUrl).child("update");
        firebase.addChildEventListener(childListener);
    }

    // The listener would otherwise outlive this screen and route again on later child events.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        firebase.removeEventListener(childListener);
    }

    /**
     * Opens downloads and finishes the splash, so that back does not return to it.
     */
    @OnClick(R.id.btnReadComic)
    void setbtnReadComic() {
        startActivity(new Intent(this, DownloadActivity.class));
        finish();
    }
}
