// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import java.util.List;

/**
 * Builder of an s_2 format.
 */
public class fg2 {
    public String a;
    public String c;
    public int d;
    public String j;
    public List<byte[]> l;
    public int B;
}
