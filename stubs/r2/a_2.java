// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package r2;

/**
 * An ad error: code a, message b, domain c.
 */
public class a_2 {
    public int a;
    public String b;
    public String c;

    /**
     * The error in the form the listener takes.
     */
    public a_2 a() {
        return this;
    }
}
