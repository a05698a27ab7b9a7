// Stand-in for an internal type of Firestore, which is not served,
// with only the members app.listeners.FriendsFilesLoader reads.
package n6;

public class q_2 {
    public Object c;
}
