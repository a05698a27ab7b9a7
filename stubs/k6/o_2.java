// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package k6;

public class o_2 {
    public static final o_2 n = new o_2();
}
