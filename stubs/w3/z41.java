// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import c4.hc;
import c4.zc;

public class z41 {
    public static void j(z41 owner, zc token, Object user, Object extra, v50 callback, hc listener) {
    }
}
