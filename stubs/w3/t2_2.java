// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

/**
 * Hands out track ids.
 */
public interface t2_2 {
    void c();

    int a();

    String b();
}
