// Stand-in for the Google Mobile Ads SDK's AdRequestParcel (the ad SDK is not rebuilt): the ad
// request nested in a RewardedVideoAdRequestParcel. It carries its version (field 1, a) in the
// safe-parcel layout of the other parcels.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AdRequestParcel implements Parcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            int a = 0;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                // Only field 1 is kept and every other field id is skipped, whereas the SDK's
                // AdRequestParcel reads many more request fields.
                if (SafeParcelReader.getFieldId(header) == 1) {
                    a = SafeParcelReader.readInt(in, header);
                } else {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
            if (in.dataPosition() != end) {
                throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, in);
            }
            return new AdRequestParcel(a);
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };

    public final int a;

    public AdRequestParcel(int a) {
        this.a = a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, a);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
