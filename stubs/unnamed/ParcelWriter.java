// Stand-in for Google Play services' safe-parcel writer (the ad SDK is not rebuilt). Layout: an
// object is its size int followed by its fields; a field is its id int, its size int (bytes of
// the value that follows) and the value. A null value is either left out or written with size 0.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Leaves room for the object's size; returns where its fields start. */
    public static int beginObjectHeader(Parcel out) {
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Puts the size of what was written since beginObjectHeader into the room it left. */
    public static void finishObjectHeader(Parcel out, int start) {
        writeSize(out, start);
    }

    public static void writeInt(Parcel out, int id, int value) {
        out.writeInt(id);
        out.writeInt(4);
        out.writeInt(value);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeNullField(out, id);
            }
            return;
        }
        int start = beginField(out, id);
        out.writeString(value);
        writeSize(out, start);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeNullField(out, id);
            }
            return;
        }
        int start = beginField(out, id);
        value.writeToParcel(out, flags);
        writeSize(out, start);
    }

    private static void writeNullField(Parcel out, int id) {
        out.writeInt(id);
        out.writeInt(0);
    }

    private static int beginField(Parcel out, int id) {
        out.writeInt(id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Writes end - start into the int just before start and returns to the end. */
    private static void writeSize(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
