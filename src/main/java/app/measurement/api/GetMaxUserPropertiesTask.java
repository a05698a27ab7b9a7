/*
 * Task that asks the owner's service for the maximum user properties for a key, with the answer
 * delivered to the stored ResultCallback.
 */
package app.measurement.api;

import android.os.RemoteException;

import java.util.Objects;

public final class GetMaxUserPropertiesTask extends ScionTask {
    public final String key;
    public final AppMeasurementOwner owner;
    public final ResultCallback receiver;

    public GetMaxUserPropertiesTask(AppMeasurementOwner appMeasurementOwner, String key, ResultCallback resultCallback) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.key = key;
        this.receiver = resultCallback;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // A null service field on the owner fails here with NullPointerException, before anything
        // is sent.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        appMeasurementDynamiteService.getMaxUserProperties(this.key, this.receiver);
    }

    @Override
    public final void onCancelled() {
        // Even on cancellation the callback is answered, with null.
        this.receiver.onResult(null);
    }
}
