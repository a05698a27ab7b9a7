// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package c4;

public class q9 {
}
