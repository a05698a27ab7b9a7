// Stand-in for an internal type of Firestore's local store, which is not served,
// with no members: app.listeners.FilesSaveTask only passes it on as a document's key.
package k6;

public final class j_2 {
}
