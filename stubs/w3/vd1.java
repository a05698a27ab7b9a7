// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

/**
 * Reads a byte array from the front.
 */
public class vd1 {
    private final byte[] data;
    private int position;

    public vd1(byte[] data) {
        this.data = data;
    }

    /**
     * Bytes left to read.
     */
    public int zza() {
        return data.length - position;
    }

    /**
     * Reads a big-endian int.
     */
    public int k() {
        return (p() << 24) | (p() << 16) | (p() << 8) | p();
    }

    /**
     * Reads an unsigned byte.
     */
    public int p() {
        return data[position++] & 0xFF;
    }
}
