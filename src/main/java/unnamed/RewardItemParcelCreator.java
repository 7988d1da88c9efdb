package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RewardItemParcelCreator implements Parcelable.Creator<RewardItemParcel>
{
  /**
   * Ids 1, 2 and 3 must match the cases in createFromParcel.
   */
  public static void writeToParcel(RewardItemParcel parcel, Parcel out, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, parcel.a);
    SafeParcelWriter.writeString(out, 2, parcel.b, false);
    SafeParcelWriter.writeInt(out, 3, parcel.c);
    SafeParcelWriter.finishObjectHeader(out, i);
  }

  public RewardItemParcel createFromParcel(Parcel inParcel)
  {
    // j and i stay 0 and str stays null for any field that is missing.
    int j = 0;
    int k = SafeParcelReader.validateObjectHeader(inParcel);
    int i = 0;
    String str = null;
    while (inParcel.dataPosition() < k)
    {
      int m = SafeParcelReader.readHeader(inParcel);
      switch (SafeParcelReader.getFieldId(m))
      {
      // Unknown ids are skipped, so a writer with extra fields still reads.
      default:
        SafeParcelReader.skipUnknownField(inParcel, m);
        break;
      case 1:
        i = SafeParcelReader.readInt(inParcel, m);
        break;
      case 2:
        str = SafeParcelReader.createString(inParcel, m);
        break;
      case 3:
        j = SafeParcelReader.readInt(inParcel, m);
      }
    }
    // A position past the end means a field ran beyond the declared size.
    if (inParcel.dataPosition() != k) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + k, inParcel);
    }
    return new RewardItemParcel(i, str, j);
  }

  public RewardItemParcel[] newArray(int size)
  {
    return new RewardItemParcel[size];
  }
}
