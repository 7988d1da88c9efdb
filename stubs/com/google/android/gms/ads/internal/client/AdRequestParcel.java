// Stand-in for the Google Mobile Ads SDK's AdRequestParcel (the ad SDK is not rebuilt): the ad
// request nested in a RewardedVideoAdRequestParcel. It carries its version (field 1, a) in the
// same field layout as the other parcels.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelReader;
import unnamed.ParcelWriter;

public class AdRequestParcel implements Parcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            int a = 0;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                if (ParcelReader.getFieldId(header) == 1) {
                    a = ParcelReader.readInt(in, header);
                } else {
                    ParcelReader.skipField(in, header);
                }
            }
            if (in.dataPosition() != end) {
                throw new ParcelReader.ParcelReadException("Overread allowed size end=" + end, in);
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
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, a);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
