// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public class q3_2 {
    public q3_2(Object owner, int kind) {
    }
}
