/*
 * Task that reports a screen change to the service: the activity in an ObjectWrapperImpl plus the
 * screen name and class, stamped with the inherited timestamp.
 */
package app.measurement.api;

import android.app.Activity;
import android.os.RemoteException;
import wrapper.ObjectWrapperImpl;

import java.util.Objects;

public final class SetCurrentScreenTask extends ScionTask {
    public final Activity activity;
    public final AppMeasurementOwner owner;
    public final String screenClass;
    public final String screenName;

    public SetCurrentScreenTask(AppMeasurementOwner appMeasurementOwner, Activity activity, String screenName, String screenClass) {
        super(appMeasurementOwner, true);
        this.owner = appMeasurementOwner;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void execute() throws RemoteException {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.owner.service;
        // A null service field on the owner throws NullPointerException here, before anything is
        // sent.
        Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
        // The activity is wrapped afresh each time the task runs. The strings pass through
        // unchanged, null included, since the proxy writes them with Parcel.writeString.
        appMeasurementDynamiteService.setCurrentScreen(new ObjectWrapperImpl<>(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
