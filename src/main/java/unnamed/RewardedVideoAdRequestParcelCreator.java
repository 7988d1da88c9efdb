/*
 * Reads and writes RewardedVideoAdRequestParcel in SafeParcel form: an int as field 1, a nested
 * AdRequestParcel as field 2 and a string as field 3 inside one object header. createFromParcel
 * reads the fields in any order up to the end offset and skips unknown ids. Fields that are
 * missing keep 0 or null, and a read that runs past the end is rejected.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.reward.client.RewardedVideoAdRequestParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RewardedVideoAdRequestParcelCreator implements Parcelable.Creator<RewardedVideoAdRequestParcel>
{
  public static void writeToParcel(RewardedVideoAdRequestParcel parcel, Parcel out, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, parcel.a);
    // Field 2 is a nested Parcelable, and the write flags are passed down to it. With false, a
    // null b writes no field at all.
    SafeParcelWriter.writeParcelable(out, 2, parcel.b, flags, false);
    SafeParcelWriter.writeString(out, 3, parcel.c, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  public RewardedVideoAdRequestParcel createFromParcel(Parcel inParcel)
  {
    int end = SafeParcelReader.validateObjectHeader(inParcel);
    int j = 0;
    AdRequestParcel adRequestParcel = null;
    String str = null;
    // Each pass reads one field header and moves the position past that field, so the loop ends
    // exactly at end when the sizes agree.
    while (inParcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(inParcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(inParcel, header);
        break;
      case 1:
        j = SafeParcelReader.readInt(inParcel, header);
        break;
      case 2:
        // The nested object is rebuilt through AdRequestParcel.CREATOR from the bytes of this
        // field.
        adRequestParcel = SafeParcelReader.createParcelable(inParcel, header, AdRequestParcel.CREATOR);
        break;
      case 3:
        str = SafeParcelReader.createString(inParcel, header);
      }
    }
    // A position past end means a field overran the object's declared size.
    if (inParcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, inParcel);
    }
    // The values go to the constructor in field-id order.
    return new RewardedVideoAdRequestParcel(j, adRequestParcel, str);
  }

  public RewardedVideoAdRequestParcel[] newArray(int size)
  {
    return new RewardedVideoAdRequestParcel[size];
  }
}
