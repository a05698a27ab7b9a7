/*
 * Task that sends a Bundle of default event parameters to the owner's service, stamped with the
 * inherited timestamp.
 */
package app.measurement.api;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class SetDefaultParamsTask extends ScionTask {
    public final Bundle params;
    public final AppMeasurementOwner owner;

    public SetDefaultParamsTask(AppMeasurementOwner appMeasurementOwner, Bundle bundle) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.params = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // If the owner's service field is null, this throws NullPointerException before the call.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        // The proxy sends the Bundle and then the timestamp under code 44.
        appMeasurementDynamiteService.setDefaultEventParameters(this.params, this.timestamp);
    }
}
