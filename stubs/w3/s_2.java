// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import java.util.List;

/**
 * A track format, built from an fg2.
 */
public class s_2 {
    public final String c;
    public final int d;
    public final String k;
    public final List<byte[]> m;
    public final int C;

    public s_2(fg2 builder) {
        c = builder.c;
        d = builder.d;
        k = builder.j;
        m = builder.l;
        C = builder.B;
    }
}
