/*
 * Reads and writes RewardItemParcel in SafeParcel form: an object header, then fields with ids 1,
 * 2 and 3 holding a, b and c, then a size check. createFromParcel accepts the fields in any order
 * and skips unknown ids. Fields that are missing keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RewardItemParcelCreator implements Parcelable.Creator<RewardItemParcel>
{
  public static void writeToParcel(RewardItemParcel parcel, Parcel out, int flags)
  {
    // beginObjectHeader returns the start position so that finishObjectHeader can write the total
    // size back into the header.
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, parcel.a);
    SafeParcelWriter.writeString(out, 2, parcel.b, false);
    SafeParcelWriter.writeInt(out, 3, parcel.c);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  public RewardItemParcel createFromParcel(Parcel inParcel)
  {
    int j = 0;
    int end = SafeParcelReader.validateObjectHeader(inParcel);
    int i = 0;
    String str = null;
    // Loops up to the end offset taken from the header. An unknown id is skipped by its declared
    // length, so extra fields do not break parsing.
    while (inParcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(inParcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(inParcel, header);
        break;
      case 1:
        i = SafeParcelReader.readInt(inParcel, header);
        break;
      case 2:
        str = SafeParcelReader.createString(inParcel, header);
        break;
      case 3:
        j = SafeParcelReader.readInt(inParcel, header);
      }
    }
    // Ending past the end offset means a field claimed more bytes than the object holds, so the
    // parcel is rejected.
    if (inParcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, inParcel);
    }
    // The constructor takes the values in field-id order: 1, 2, 3.
    return new RewardItemParcel(i, str, j);
  }

  public RewardItemParcel[] newArray(int size)
  {
    return new RewardItemParcel[size];
  }
}
