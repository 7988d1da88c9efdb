/*
 * Sets up process-wide services before any screen runs: MultiDex, the Firebase context, the
 * default database configuration and a Picasso singleton. It also builds an analytics tracker
 * lazily, on first request.
 */
package com.melnonex.manga.activity;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.firebase.client.Firebase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.melnonex.manga.R;
import com.squareup.picasso.Picasso;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.DatabaseManager;
import unnamed.RealmConfiguration;

public class MyApplication extends Application {
    private Tracker tracker;

    /**
     * Synchronized so that concurrent first calls build only one tracker; later calls return the
     * cached instance.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
        }
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that secondary dex classes can load before onCreate
        // uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Firebase.setAndroidContext(this);

        // The store uses schema version 0 with the delete-on-migration option, so a schema
        // mismatch wipes the store rather than migrating it.
        DatabaseManager.setDefaultConfiguration(new RealmConfiguration.Builder(this)
                .name("dev_comic_world")
                .schemaVersion(0L)
                .deleteRealmIfMigrationNeeded()
                .build());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        // NO_PROXY makes image downloads ignore any system proxy, and each connect attempt gives
        // up after 15 seconds. setSingletonInstance may be called only once per process.
        builder.proxy(Proxy.NO_PROXY);
        Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext()).downloader(new OkHttp3Downloader(builder.build())).build());
    }

}
