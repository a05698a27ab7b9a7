/*
 * Task that sends a user id to the owner's service, stamped with the inherited elapsedTime.
 */
package app.measurement.api;

import android.os.RemoteException;

import java.util.Objects;

public final class SetUserIdTask extends ScionTask {
    public final AppMeasurementOwner owner;
    public final String userId;

    public SetUserIdTask(AppMeasurementOwner appMeasurementOwner, String userId) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.userId = userId;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // If the owner's service field is null, this throws NullPointerException before the binder
        // call.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        // userId is written with Parcel.writeString, so a null id is sent as null.
        appMeasurementDynamiteService.setUserId(this.userId, this.elapsedTime);
    }
}
