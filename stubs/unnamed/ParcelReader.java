// Stand-in for Google Play services' safe-parcel reader (the ad SDK is not rebuilt): reads what
// ParcelWriter writes. A field header is the field's id; its size int follows and is read by the
// read and skip calls, which leave the parcel at the field's end.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {

    private ParcelReader() {
    }

    /** Reads the object's size and returns the position where the object ends. */
    public static int readObjectHeader(Parcel in) {
        int size = in.readInt();
        int start = in.dataPosition();
        int end = start + size;
        if (size < 0 || end > in.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, in);
        }
        return end;
    }

    public static int readFieldHeader(Parcel in) {
        return in.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    public static void skipField(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static int readInt(Parcel in, int header) {
        int size = readSize(in, header);
        if (size != 4) {
            throw new ParcelReadException("Expected size 4 got " + size + " for field " + header, in);
        }
        return in.readInt();
    }

    /** Null when the field was written with size 0. */
    public static String readString(Parcel in, int header) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        String value = in.readString();
        endField(in, header, start + size);
        return value;
    }

    /** Null when the field was written with size 0. */
    public static <T extends Parcelable> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        T value = creator.createFromParcel(in);
        endField(in, header, start + size);
        return value;
    }

    /** Reads the field's size; a size that runs past the parcel's data throws. */
    private static int readSize(Parcel in, int header) {
        int size = in.readInt();
        if (size < 0 || in.dataPosition() + size > in.dataSize()) {
            throw new ParcelReadException("Size read is invalid for field " + header + " size=" + size, in);
        }
        return size;
    }

    /** A value that used more than its field's size throws; otherwise the parcel goes to the end. */
    private static void endField(Parcel in, int header, int end) {
        if (in.dataPosition() > end) {
            throw new ParcelReadException("Overread allowed size end=" + end + " for field " + header, in);
        }
        in.setDataPosition(end);
    }

    public static class ParcelReadException extends RuntimeException {
        public ParcelReadException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
