// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import java.util.concurrent.Executor;

/**
 * Builds and chains wq1 futures; they are done when made, so none fails or waits.
 */
public class pq1 {
    public static wq1 K(Object value) {
        return new wq1();
    }

    public static wq1 I(wq1 future, Class<? extends Throwable> type, gj0 recovery, Executor executor) {
        return future;
    }

    public static wq1 N(wq1 future, fj0 step, Executor executor) {
        return future;
    }
}
