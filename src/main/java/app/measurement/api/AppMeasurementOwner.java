package app.measurement.api;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the service and runs its tasks one at a time, in the order they are queued, on a single
 * thread. Registers an ActivityLifecycleTracker so activity events are reported too.
 */
public final class AppMeasurementOwner {
    public volatile AppMeasurementDynamiteService service;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new FrontendThreadFactory());

    public AppMeasurementOwner(Application application, AppMeasurementDynamiteService service) {
        this.service = service;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    public void execute(ScionTask task) {
        executor.execute(task);
    }
}
