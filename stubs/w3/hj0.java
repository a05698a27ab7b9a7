// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import java.util.concurrent.Executor;

public class hj0 {
    public Executor a;

    public static void a(hj0 manager) {
    }
}
