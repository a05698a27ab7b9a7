// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask implements.
package o6;

public interface l_2 {
    Object get();
}
