/*
 * Runs one of two remote calls as a ScionTask. One asks the service for the current screen class
 * and delivers it to a ResultCallback; the other passes an activity, wrapped, to
 * onActivityResumed. The constructor used fixes type, and both execute and onCancelled switch on
 * it before casting target and argument back.
 */
package app.measurement.api;

import android.app.Activity;
import android.os.RemoteException;
import wrapper.ObjectWrapperImpl;

import java.util.Objects;

// Type 0 queries the service for a receiver; type 1 reports an activity event.
public final class ActivityResumedTask extends ScionTask {
    /**
     * The constructors set this to 0 for the query form and 1 for the activity form. The switch
     * treats any nonzero value as the activity form.
     */
    public final int type;
    /**
     * target and argument are declared as Object so one set of fields serves both forms. Each
     * branch depends on the constructor that stored them.
     */
    public final Object target;
    public final Object argument;

    public ActivityResumedTask(ActivityLifecycleTracker tracker, Activity activity) {
        super(tracker.owner, true);
        this.type = 1;
        this.target = tracker;
        this.argument = activity;
    }

    public ActivityResumedTask(AppMeasurementOwner appMeasurementOwner, ResultCallback resultCallback) {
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
                    // A null service field on the owner ends the task here with
                    // NullPointerException.
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    appMeasurementDynamiteService.getCurrentScreenClass((ResultCallback) this.argument);
                    return;
                }
            default:
                {
                    AppMeasurementDynamiteService appMeasurementDynamiteService = ((ActivityLifecycleTracker) this.target).owner.service;
                    Objects.requireNonNull(appMeasurementDynamiteService, "null reference");
                    Activity activity = (Activity) this.argument;
                    // The activity is wrapped in an ObjectWrapperImpl for the binder and sent with
                    // the inherited elapsedTime.
                    appMeasurementDynamiteService.onActivityResumed(new ObjectWrapperImpl<>(activity), this.elapsedTime);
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
