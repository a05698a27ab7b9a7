/*
 * Runs one of two remote calls as a ScionTask. One asks the service for its GMP app id and
 * delivers the answer to a ResultCallback; the other passes an activity, wrapped, to
 * onActivityDestroyed. The constructor used fixes type, and both execute and onCancelled branch on
 * it, casting target and argument back to what that constructor stored.
 */
package app.measurement.api;

import android.app.Activity;
import android.os.RemoteException;
import wrapper.ObjectWrapperImpl;

import java.util.Objects;

// Type 0 queries the service for a receiver; type 1 reports an activity event.
public final class ActivityDestroyedTask extends ScionTask {
    /**
     * Only the constructors set this, to 1 or 0, and any value other than 0 takes the activity
     * branch in execute.
     */
    public final int type;
    /**
     * Both fields are typed Object so the two forms can share them. Each branch casts them back,
     * so a mismatched pair would throw ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ActivityDestroyedTask(ActivityLifecycleTracker tracker, Activity activity) {
        super(tracker.owner, true);
        this.type = 1;
        this.target = tracker;
        this.argument = activity;
    }

    public ActivityDestroyedTask(AppMeasurementOwner appMeasurementOwner, ResultCallback resultCallback) {
        super(appMeasurementOwner, true);
        this.type = 0;
        this.target = appMeasurementOwner;
        this.argument = resultCallback;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (type) {
            case 0:
                {
                    AppMeasurementDynamiteService appMeasurementDynamiteService = ((AppMeasurementOwner) this.target).service;
                    // If the owner's service field is null, this throws NullPointerException
                    // before any binder call is made.
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    appMeasurementDynamiteService.getGmpAppId((ResultCallback) this.argument);
                    return;
                }
            default:
                {
                    AppMeasurementDynamiteService appMeasurementDynamiteService = ((ActivityLifecycleTracker) this.target).owner.service;
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    Activity activity = (Activity) this.argument;
                    // The activity goes over the binder inside an ObjectWrapperImpl, together with
                    // the inherited elapsedTime.
                    appMeasurementDynamiteService.onActivityDestroyed(new ObjectWrapperImpl<>(activity), this.elapsedTime);
                    return;
                }
        }
    }

    @Override
    public void onCancelled() {
        switch (type) {
            case 0:
                ((ResultCallback) this.argument).onResult(null);
                return;
            default:
                return;
        }
    }
}
