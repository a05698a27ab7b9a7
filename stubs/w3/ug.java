// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public class ug implements Runnable {
    public ug(wq1 future, s0_2 onDone, int kind) {
    }

    @Override
    public void run() {
    }
}
