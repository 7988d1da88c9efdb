package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.request.StringParcel;

public class StringParcelCreator implements Parcelable.Creator<StringParcel>
{
  /**
   * Field ids 1 and 2 must match the cases in createFromParcel.
   */
  public static void writeToParcel(StringParcel stringParcel, Parcel parcel, int flags)
  {
    int i = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, stringParcel.a);
    ParcelWriter.writeString(parcel, 2, stringParcel.b, false);
    ParcelWriter.finishObjectHeader(parcel, i);
  }

  public StringParcel createFromParcel(Parcel parcel)
  {
    // These defaults, 0 and null, are kept when a field is absent.
    int i = 0;
    int j = ParcelReader.readObjectHeader(parcel);
    String str = null;
    // Reads fields up to the end position from the header. Unknown ids are skipped, so a writer
    // with extra fields still reads.
    while (parcel.dataPosition() < j)
    {
      int k = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(k))
      {
      default:
        ParcelReader.skipField(parcel, k);
        break;
      case 1:
        i = ParcelReader.readInt(parcel, k);
        break;
      case 2:
        str = ParcelReader.readString(parcel, k);
      }
    }
    // A position past the end means a field ran beyond the declared size.
    if (parcel.dataPosition() != j)
    {
      throw new ParcelReader.ParcelReadException("Overread allowed size end=" + j, parcel);
    }
    return new StringParcel(i, str);
  }

  public StringParcel[] newArray(int size)
  {
    return new StringParcel[size];
  }
}
