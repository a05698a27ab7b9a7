// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import k6.o_2;

public class kh {
    public kh(Object owner, o_2 path, boolean flag, Object extra) {
    }
}
