// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FriendsFilesRowMapper calls: decodes a row's int and blob.
package j6;

public interface u0_2 {
    Object k(int i, byte[] blob);
}
