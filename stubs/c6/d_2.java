// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls: a map read by key.
package c6;

public interface d_2 {
    Object o(Object key);
}
