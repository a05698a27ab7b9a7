// Stand-in for an internal type of Firestore's network layer, which is not served,
// with only the members app.listeners.FriendsFilesLoader calls.
package d7;

public interface k0_2 {
    Object E(q0_2 request, Object options);
}
