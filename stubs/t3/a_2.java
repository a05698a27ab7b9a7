// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls.
package t3;

public final class a_2 {
    /** Throws when cond is false, with msg formatted with args. */
    public static void G(boolean cond, String msg, Object... args) {
        if (!cond) {
            throw new IllegalStateException(String.format(msg, args));
        }
    }
}
