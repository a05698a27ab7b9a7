// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public class r90 implements mf {
    public r90(Object n, mf inner, Object b, Object c, u90 factory, q3_2 extra) {
    }
}
