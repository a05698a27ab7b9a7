/*
 * Task that asks the owner's service to reset analytics data for the given key, stamped with the
 * inherited elapsedTime.
 */
package app.measurement.api;

import android.os.RemoteException;

import java.util.Objects;

public final class ResetAnalyticsDataTask extends ScionTask {
    public final String key;
    public final AppMeasurementOwner owner;

    public ResetAnalyticsDataTask(AppMeasurementOwner appMeasurementOwner, String key) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.key = key;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // If the owner's service field is null, this throws NullPointerException before the binder
        // call.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        // Sends elapsedTime rather than timestamp. The proxy sends both fields as a long under
        // code 23.
        appMeasurementDynamiteService.resetAnalyticsData(this.key, this.elapsedTime);
    }
}
