// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public class s0_2 {
    public s0_2(hj0 manager, nq1 callback, int kind, Object extra) {
    }
}
