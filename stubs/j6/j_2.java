// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls.
package j6;

import java.util.Set;

public abstract class j_2 {
    public Documents a;

    public abstract void h(Object docs);

    public abstract Object d(Set<k6.j_2> keys);

    public interface Documents {
        Object f(Set<k6.j_2> keys);
    }
}
