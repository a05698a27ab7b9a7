// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package k6;

public interface q_2 {
}
