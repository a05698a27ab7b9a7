// Stand-in for an internal type of Firestore's local store, which is not served,
// with no members: app.listeners.FilesSaveTask only passes it on.
package x6;

public final class h {
}
