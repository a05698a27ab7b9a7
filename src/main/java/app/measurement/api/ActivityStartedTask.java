/*
 * Runs one of two remote calls as a ScionTask. One asks the service for the session id and
 * delivers it to a ResultCallback; the other passes an activity, wrapped, to onActivityStarted.
 * Which form applies is fixed by the constructor through type, and execute and onCancelled cast
 * target and argument back on that basis.
 */
package app.measurement.api;

import android.app.Activity;
import android.os.RemoteException;
import wrapper.ObjectWrapperImpl;

import java.util.Objects;

// Type 0 queries the service for a receiver; type 1 reports an activity event.
public final class ActivityStartedTask extends ScionTask {
    /**
     * The constructors set this: 1 when built from a tracker and an activity, 0 when built from an
     * owner and a callback.
     */
    public final int type;
    /**
     * Both forms reuse these Object fields. execute casts them according to type, so the pairing
     * made by the constructors must be kept.
     */
    public final Object target;
    public final Object argument;

    public ActivityStartedTask(ActivityLifecycleTracker tracker, Activity activity) {
        super(tracker.owner, true);
        this.type = 1;
        this.target = tracker;
        this.argument = activity;
    }

    public ActivityStartedTask(AppMeasurementOwner appMeasurementOwner, ResultCallback resultCallback) {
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
                    // Throws NullPointerException without reaching the binder if the owner's
                    // service field is null.
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    appMeasurementDynamiteService.getSessionId((ResultCallback) this.argument);
                    return;
                }
            default:
                {
                    AppMeasurementDynamiteService appMeasurementDynamiteService = ((ActivityLifecycleTracker) this.target).owner.service;
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    Activity activity = (Activity) this.argument;
                    // The activity is sent inside an ObjectWrapperImpl, paired with the inherited
                    // elapsedTime.
                    appMeasurementDynamiteService.onActivityStarted(new ObjectWrapperImpl<>(activity), this.elapsedTime);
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
