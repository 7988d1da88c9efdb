// Stand-in for the Google Mobile Ads SDK's RewardedVideoAdRequestParcel (the ad SDK is not
// rebuilt): fields a, b, c as RewardedVideoAdRequestParcelCreator writes and reads them (ids 1-3).
package com.google.android.gms.ads.internal.reward.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

import unnamed.RewardedVideoAdRequestParcelCreator;

public class RewardedVideoAdRequestParcel implements Parcelable {
    public static final RewardedVideoAdRequestParcelCreator CREATOR = new RewardedVideoAdRequestParcelCreator();

    public final int a;
    public final AdRequestParcel b;
    public final String c;

    public RewardedVideoAdRequestParcel(int a, AdRequestParcel b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        RewardedVideoAdRequestParcelCreator.writeToParcel(this, out, flags);
    }
}
