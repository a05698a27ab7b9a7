// Stand-in for an internal type of Firestore, which is not served,
// with only the members app.listeners.FriendsFilesCallback calls.
package a6;

public interface b_2 {
    void b(Object listener);
}
