package app.measurement.api;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the proxy's interface and parcelable arguments in the layout the service reads.
 */
public final class ParcelUtils {
    public static final int DEFAULT_FLAGS = 0;

    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    // A parcelable goes as 1 and its fields, null as a single 0.
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, DEFAULT_FLAGS);
    }
}
