package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;

public class RewardItemParcelCreator implements Parcelable.Creator<RewardItemParcel>
{
  /**
   * Ids 1, 2 and 3 must match the cases in createFromParcel.
   */
  public static void writeToParcel(RewardItemParcel parcel, Parcel out, int flags)
  {
    int i = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeInt(out, 1, parcel.a);
    ParcelWriter.writeString(out, 2, parcel.b, false);
    ParcelWriter.writeInt(out, 3, parcel.c);
    ParcelWriter.finishObjectHeader(out, i);
  }

  public RewardItemParcel createFromParcel(Parcel inParcel)
  {
    // j and i stay 0 and str stays null for any field that is missing.
    int j = 0;
    int k = ParcelReader.readObjectHeader(inParcel);
    int i = 0;
    String str = null;
    while (inParcel.dataPosition() < k)
    {
      int m = ParcelReader.readFieldHeader(inParcel);
      switch (ParcelReader.getFieldId(m))
      {
      // Unknown ids are skipped, so a writer with extra fields still reads.
      default:
        ParcelReader.skipField(inParcel, m);
        break;
      case 1:
        i = ParcelReader.readInt(inParcel, m);
        break;
      case 2:
        str = ParcelReader.readString(inParcel, m);
        break;
      case 3:
        j = ParcelReader.readInt(inParcel, m);
      }
    }
    // A position past the end means a field ran beyond the declared size.
    if (inParcel.dataPosition() != k) {
      throw new ParcelReader.ParcelReadException("Overread allowed size end=" + k, inParcel);
    }
    return new RewardItemParcel(i, str, j);
  }

  public RewardItemParcel[] newArray(int size)
  {
    return new RewardItemParcel[size];
  }
}
