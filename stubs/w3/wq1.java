// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import java.util.concurrent.Executor;

/**
 * A future that is already done.
 */
public class wq1 {
    public void d(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
