/*
 * Task that queries the owner's service for user properties by origin and name. The
 * includeInternal flag is passed through unchanged, and the answer goes to the stored
 * ResultCallback.
 */
package app.measurement.api;

import android.os.RemoteException;

import java.util.Objects;

public final class GetUserPropertiesTask extends ScionTask {
    public final boolean includeInternal;
    public final String name;
    public final String origin;
    public final AppMeasurementOwner owner;
    public final ResultCallback receiver;

    public GetUserPropertiesTask(AppMeasurementOwner appMeasurementOwner, String origin, String name, boolean includeInternal, ResultCallback resultCallback) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.receiver = resultCallback;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // If the owner's service field is null, this throws NullPointerException before the binder
        // call.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        // The arguments are passed in interface order. The proxy then writes the flag as 1 or 0
        // before the receiver.
        appMeasurementDynamiteService.getUserProperties(this.origin, this.name, this.includeInternal, this.receiver);
    }

    @Override
    public final void onCancelled() {
        // A cancelled query hands null to the callback.
        this.receiver.onResult(null);
    }
}
