// Stand-in for the Google Mobile Ads SDK's StringParcel (the ad SDK is not rebuilt): fields a and
// b as StringParcelCreator writes and reads them (ids 1, 2).
package com.google.android.gms.ads.internal.request;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringParcelCreator;

public class StringParcel implements Parcelable {
    public static final StringParcelCreator CREATOR = new StringParcelCreator();

    public final int a;
    public final String b;

    public StringParcel(int a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StringParcelCreator.writeToParcel(this, out, flags);
    }
}
