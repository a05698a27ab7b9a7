// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls: an ordered document version.
package k6;

public interface t_2 extends Comparable<t_2> {
}
