// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

/**
 * A track that receives a format and samples.
 */
public interface if2 {
    void c(s_2 format);

    void d(long timeUs, vd1 data);
}
