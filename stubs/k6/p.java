// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls: a document with its key and version.
package k6;

public abstract class p {
    public j_2 b;
    public t_2 d;

    public abstract boolean n();
}
