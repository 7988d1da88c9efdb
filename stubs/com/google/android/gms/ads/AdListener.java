// Stand-in for the Google Mobile Ads SDK's AdListener (the ad service is not rebuilt): the
// callbacks a(), b() and d() the ad service would make on an AdView's listener. By default each
// does nothing; callers override them and call super.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void d() {
    }
}
