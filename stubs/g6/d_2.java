// Stand-in for an internal type of Firestore, which is not served,
// with only the members app.listeners.FriendsFilesCallback calls.
package g6;

public abstract class d_2 {
    public a6.b_2 n;
    public Object m;

    public abstract void r0();
}
