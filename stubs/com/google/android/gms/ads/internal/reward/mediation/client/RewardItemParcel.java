// Stand-in for the Google Mobile Ads SDK's RewardItemParcel (the ad SDK is not rebuilt): fields a,
// b, c as RewardItemParcelCreator writes and reads them (ids 1, 2, 3).
package com.google.android.gms.ads.internal.reward.mediation.client;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RewardItemParcelCreator;

public class RewardItemParcel implements Parcelable {
    public static final RewardItemParcelCreator CREATOR = new RewardItemParcelCreator();

    public final int a;
    public final String b;
    public final int c;

    public RewardItemParcel(int a, String b, int c) {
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
        RewardItemParcelCreator.writeToParcel(this, out, flags);
    }
}
