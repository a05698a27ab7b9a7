// Stand-in for an internal type of Firestore, which is not served,
// with only the nested handler that app.listeners.FriendsFilesCallback implements.
package q6;

public interface a_2 {
    interface a_3 {
        void e(b_2 provider);
    }
}
