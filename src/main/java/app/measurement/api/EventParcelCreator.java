/*
 * Rebuilds an EventParcel from a safe-parcel record. It reads the object header to find where the
 * record ends, then reads one field header at a time and stores fields 1 to 8 into locals,
 * skipping any other id. A field that never appears keeps its default of 0, false or null.
 */
package app.measurement.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the fields that EventParcel.writeToParcel writes, by field number; unknown fields are
 * skipped.
 */
public final class EventParcelCreator implements Parcelable.Creator<EventParcel> {
    @Override
    public EventParcel createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this record, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timestamp = 0, previousTimestamp = 0;
        boolean enabled = false;
        String name = null, origin = null, category = null, valueName = null;
        Bundle params = null;
        // Fields may come in any order, and if an id repeats, the later value wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: timestamp = SafeParcelReader.readLong(parcel, header); break;
                case 2: previousTimestamp = SafeParcelReader.readLong(parcel, header); break;
                case 3: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 4: name = SafeParcelReader.createString(parcel, header); break;
                case 5: origin = SafeParcelReader.createString(parcel, header); break;
                case 6: category = SafeParcelReader.createString(parcel, header); break;
                case 7: params = SafeParcelReader.createBundle(parcel, header); break;
                case 8: valueName = SafeParcelReader.createString(parcel, header); break;
                // Skipping uses the size in the field header, so an unknown field from a newer
                // writer does not derail the loop.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // ensureAtEnd throws if reading ran past the record's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the EventParcel constructor, because several neighbouring
        // arguments share a type and a swap would compile.
        return new EventParcel(timestamp, previousTimestamp, enabled, name, origin, category, params, valueName);
    }

    @Override
    public EventParcel[] newArray(int size) {
        // The array is filled with nulls.
        return new EventParcel[size];
    }
}
