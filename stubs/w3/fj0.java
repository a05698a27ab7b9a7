// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public class fj0 {
    public fj0(hj0 manager, nq1 callback, wq1 next, int kind) {
    }
}
