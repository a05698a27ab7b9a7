// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

/**
 * Hands a caption sample on to tracks.
 */
public class yq {
    public static void k(long timeUs, vd1 data, if2[] outputs) {
        for (if2 output : outputs) {
            output.d(timeUs, data);
        }
    }
}
