// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package e3;

public interface b0_2 {
}
