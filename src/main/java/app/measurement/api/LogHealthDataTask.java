/*
 * Task that sends one health record to the service: level 5, the tag, and the value in an
 * ObjectWrapperImpl, with two more wrappers holding null.
 */
package app.measurement.api;

import android.os.RemoteException;
import wrapper.ObjectWrapperImpl;

import java.util.Objects;

public final class LogHealthDataTask extends ScionTask {
    public final AppMeasurementOwner owner;
    public final String tag;
    public final Object value;

    public LogHealthDataTask(AppMeasurementOwner appMeasurementOwner, String tag, Object value) {
        // Passes false to ScionTask, where every other task shown passes true.
        super(appMeasurementOwner, false);
        this.owner = appMeasurementOwner;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // A null service field on the owner throws NullPointerException here.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        appMeasurementDynamiteService.logHealthData(5, this.tag, new ObjectWrapperImpl<>(this.value), new ObjectWrapperImpl<>(null), new ObjectWrapperImpl<>(null));
    }
}
