// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public interface mb0 {
    void i0(de1 first, fe1 second);

    void g0(String name, fw value);
}
