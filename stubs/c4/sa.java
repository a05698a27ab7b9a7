// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package c4;

public class sa {
    public sa(String first, String second, Object extra) {
    }
}
