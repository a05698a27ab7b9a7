/*
 * Carries one event across the binder as a safe-parcelable: two timestamps, an enabled flag, a
 * name, an origin, a category, a parameter Bundle and a value name. writeToParcel writes each
 * field under a fixed numeric id inside an object header, and CREATOR rebuilds instances on the
 * reading side. The proxy's logEventWithTimestamp sends it.
 */
package app.measurement.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
    /**
     * Parcelable requires this creator to read instances back from a Parcel.
     */
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
    public final String category;
    public final boolean enabled;
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long previousTimestamp;
    public final long timestamp;
    public final String valueName;

    public EventParcel(long timestamp, long previousTimestamp, boolean enabled, String name, String origin, String category, Bundle params, String valueName) {
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.enabled = enabled;
        this.name = name;
        this.origin = origin;
        this.category = category;
        this.params = params;
        this.valueName = valueName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader needs the start position returned here so it can fill in the object's
        // total length once every field is written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 8 are the contract with the reader. Renumbering or reusing one breaks
        // decoding on the other side.
        SafeParcelWriter.writeLong(parcel, 1, this.timestamp);
        SafeParcelWriter.writeLong(parcel, 2, this.previousTimestamp);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        // With false, a null string or Bundle is left out of the parcel rather than written as an
        // explicit null.
        SafeParcelWriter.writeString(parcel, 4, this.name, false);
        SafeParcelWriter.writeString(parcel, 5, this.origin, false);
        SafeParcelWriter.writeString(parcel, 6, this.category, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.params, false);
        SafeParcelWriter.writeString(parcel, 8, this.valueName, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
