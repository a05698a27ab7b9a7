package app.measurement.api;

import android.os.RemoteException;
import android.os.SystemClock;

/**
 * Base of every task that an AppMeasurementOwner runs on its thread. Both times are taken when the
 * task is made, not when it runs.
 */
public abstract class ScionTask implements Runnable {
    public final long timestamp;
    public final long elapsedTime;
    public final AppMeasurementOwner taskOwner;
    public final boolean reportFailure;

    public ScionTask(AppMeasurementOwner appMeasurementOwner, boolean reportFailure) {
        this.timestamp = System.currentTimeMillis();
        this.elapsedTime = SystemClock.elapsedRealtime();
        this.taskOwner = appMeasurementOwner;
        this.reportFailure = reportFailure;
    }

    public abstract void execute() throws RemoteException;

    public void onCancelled() {
    }

    /**
     * A failed task is cancelled, and its failure is queued as a LogHealthDataTask unless the task
     * was made with reportFailure false.
     */
    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            onCancelled();
            if (reportFailure)
                taskOwner.execute(new LogHealthDataTask(taskOwner, "Task failed; its data is lost.", e));
        }
    }
}
