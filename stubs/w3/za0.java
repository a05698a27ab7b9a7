// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public class za0 implements wm0 {
    public za0(lc2 reader, int length, wm0 inner) {
    }
}
