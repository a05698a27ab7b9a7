// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package android.support.v4.media;

public class a_2 {
}
