/*
 * Reads and writes StringParcel in SafeParcel form: an int as field 1 and a string as field 2
 * inside one object header. createFromParcel accepts the fields in either order, skips unknown ids
 * and keeps 0 or null for any field that is missing. A read that ends past the header's end offset
 * throws ParseException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.request.StringParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StringParcelCreator implements Parcelable.Creator<StringParcel>
{
  public static void writeToParcel(StringParcel stringParcel, Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, stringParcel.a);
    // With false, a null b is left out instead of being written as a null field.
    SafeParcelWriter.writeString(parcel, 2, stringParcel.b, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public StringParcel createFromParcel(Parcel parcel)
  {
    int i = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    // Reads headers until the position reaches the end offset. Skipping unknown fields keeps the
    // position aligned with each field's length.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        i = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        str = SafeParcelReader.createString(parcel, header);
      }
    }
    // Checks that the fields consumed exactly the size written by finishObjectHeader and no more.
    if (parcel.dataPosition() != end)
    {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // Arguments follow field-id order: field 1, then field 2.
    return new StringParcel(i, str);
  }

  public StringParcel[] newArray(int size)
  {
    return new StringParcel[size];
  }
}
