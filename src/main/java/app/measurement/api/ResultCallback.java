package app.measurement.api;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Receives the service's Bundle, or null, under transaction code 1 and hands it to onResult. A
 * cancelled task calls onResult(null) itself.
 */
public abstract class ResultCallback extends BundleReceiverStub {
    public abstract void onResult(Bundle bundle);

    @Override
    public boolean handleCustomTransact(int code, Parcel source, Parcel destination, int flags) {
        if (code != 1)
            return false;
        onResult(source.readInt() != 0 ? Bundle.CREATOR.createFromParcel(source) : null);
        destination.writeNoException();
        return true;
    }
}
