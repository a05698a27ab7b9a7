/*
 * Task that sends a Bundle of parameters to the service's performAction, passing the stored
 * ResultCallback as the receiver for the reply.
 */
package app.measurement.api;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class PerformActionTask extends ScionTask {
    public final AppMeasurementOwner owner;
    public final Bundle params;
    public final ResultCallback receiver;

    public PerformActionTask(AppMeasurementOwner appMeasurementOwner, Bundle bundle, ResultCallback resultCallback) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.params = bundle;
        this.receiver = resultCallback;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // If the owner's service field is null, this throws NullPointerException before the call.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        // Sends the inherited timestamp field, as SetCurrentScreenTask and SetDefaultParamsTask
        // do, whereas the lifecycle, reset and user-id tasks send elapsedTime.
        appMeasurementDynamiteService.performAction(this.params, this.receiver, this.timestamp);
    }

    @Override
    public final void onCancelled() {
        // A cancelled task still answers its callback, with null.
        this.receiver.onResult(null);
    }
}
