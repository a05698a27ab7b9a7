/*
 * Runs one of two remote calls as a ScionTask. One asks the service for the cached app instance id
 * and delivers it to a ResultCallback; the other passes an activity, wrapped, to onActivityPaused.
 * The constructor used fixes type, and execute and onCancelled branch on it, casting the shared
 * Object fields back to the types that constructor stored.
 */
package app.measurement.api;

import android.app.Activity;
import android.os.RemoteException;
import wrapper.ObjectWrapperImpl;

import java.util.Objects;

// Type 0 queries the service for a receiver; type 1 reports an activity event.
public final class ActivityPausedTask extends ScionTask {
    /**
     * Only the constructors set this, to 1 for the activity form or 0 for the query form. Any
     * value other than 0 falls into the activity branch.
     */
    public final int type;
    /**
     * Both fields are stored as Object so the two forms can share them. A cast to the wrong type
     * in execute would throw ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ActivityPausedTask(ActivityLifecycleTracker tracker, Activity activity) {
        super(tracker.owner, true);
        this.type = 1;
        this.target = tracker;
        this.argument = activity;
    }

    public ActivityPausedTask(AppMeasurementOwner appMeasurementOwner, ResultCallback resultCallback) {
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
                    // If the owner's service field is null, this fails with NullPointerException
                    // before anything is sent.
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    appMeasurementDynamiteService.getCachedAppInstanceId((ResultCallback) this.argument);
                    return;
                }
            default:
                {
                    AppMeasurementDynamiteService appMeasurementDynamiteService = ((ActivityLifecycleTracker) this.target).owner.service;
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    Activity activity = (Activity) this.argument;
                    // The activity crosses the binder wrapped in an ObjectWrapperImpl, sent
                    // together with the inherited elapsedTime.
                    appMeasurementDynamiteService.onActivityPaused(new ObjectWrapperImpl<>(activity), this.elapsedTime);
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
