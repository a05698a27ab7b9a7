// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package c4;

public class rc {
    public String l;
    public String m;
    public Object n;
    public long o;
    public String p;
    public String q;
}
