// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import c4.q9;

import e3.b0_2;

public class qe0 {
    public qe0(se0 source, b0_2 extra, yr1 a, q9 b, ok0 primary, xq c, Object d, Object e) {
    }
}
