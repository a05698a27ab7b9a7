// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

public interface fe1 {
}
