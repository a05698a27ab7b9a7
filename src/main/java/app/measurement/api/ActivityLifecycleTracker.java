/*
 * Forwards activity lifecycle callbacks to the owner's task queue. Started, resumed, paused and
 * destroyed each queue a task built from this tracker and the activity, and the other three
 * callbacks do nothing. The owner runs the tasks one at a time on its single thread, so they reach
 * the service in the order the events happened.
 */
package app.measurement.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Queues a task for each activity event that has one.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The tasks read owner.service through this field when they run, not when they are queued.
     */
    public final AppMeasurementOwner owner;

    public ActivityLifecycleTracker(AppMeasurementOwner appMeasurementOwner) {
        this.owner = appMeasurementOwner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The task records its times now, on the callback's thread, so the reported time is the
        // event's time and not the time it runs.
        owner.execute(new ActivityStartedTask(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        owner.execute(new ActivityResumedTask(this, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        owner.execute(new ActivityPausedTask(this, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        owner.execute(new ActivityDestroyedTask(this, activity));
    }
}
