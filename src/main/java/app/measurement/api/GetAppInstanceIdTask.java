/*
 * Task that asks the owner's service for the app instance id and has the answer delivered to the
 * stored ResultCallback.
 */
package app.measurement.api;

import android.os.RemoteException;

import java.util.Objects;

public final class GetAppInstanceIdTask extends ScionTask {
    public final AppMeasurementOwner owner;
    public final ResultCallback receiver;

    public GetAppInstanceIdTask(AppMeasurementOwner appMeasurementOwner, ResultCallback resultCallback) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.receiver = resultCallback;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // If the owner's service field is null when the task runs, this throws
        // NullPointerException before any binder call.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        appMeasurementDynamiteService.getAppInstanceId(this.receiver);
    }

    @Override
    public final void onCancelled() {
        // A cancelled task still answers its callback, with null.
        this.receiver.onResult(null);
    }
}
