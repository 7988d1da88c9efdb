package com.melnonex.manga.activity;

import android.app.Application;
import android.content.Context;

import com.firebase.client.Firebase;
import com.melnonex.manga.R;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsFactory;
import unnamed.DatabaseManager;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.MultiDexInstaller;
import unnamed.NetworkConfig;
import unnamed.acw;
import unnamed.bhe;

public class MyApplication extends Application {
    private acw tracker;

    /**
     * Synchronized so that concurrent first calls create only one tracker. Every later call
     * returns the same instance.
     */
    public synchronized acw getTracker() {
        if (tracker == null) {
            AnalyticsFactory instance = AnalyticsFactory.getInstance(this);
            tracker = instance.newTracker(R.xml.app_tracker);
        }
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDexInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Firebase.setAndroidContext(this);

        DatabaseManager.setDefaultConfiguration(new bhe.a(this)
                .a("dev_comic_world")
                .a(0L)
                .a()
                .b());

        ImageLoader.initialize(getApplicationContext(), new NetworkConfig.ClientFactory() {
            @Override
            public HttpClient createClient() {
                HttpClient.Builder builder = new HttpClient.Builder();
                // Connects time out after 15000 ms, that is 15 seconds.
                builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
                // NO_PROXY connects directly and ignores any system proxy setting.
                builder.proxy(Proxy.NO_PROXY);
                return builder.build();
            }
        });
    }

}
