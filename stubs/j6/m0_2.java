// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.CursorResultMapper calls: decodes a row's blob and int.
package j6;

public interface m0_2 {
    Object g(byte[] blob, int i);
}
