// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.CursorResultMapper and FriendsFilesRowMapper implement.
package o6;

public interface j_2 {
    Object a(Object obj);
}
