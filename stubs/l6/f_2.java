// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls: a mutation of the document at key a.
package l6;

public abstract class f_2 {
    public k6.j_2 a;

    public abstract void b(k6.p doc, h result);
}
