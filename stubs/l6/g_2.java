// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls: a write batch, its id and mutations.
package l6;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class g_2 {
    public int a;
    public List<f_2> d;

    /** The keys of the documents this batch writes. */
    public Set<k6.j_2> b() {
        HashSet<k6.j_2> keys = new HashSet<>();
        for (f_2 mutation : d) {
            keys.add(mutation.a);
        }
        return keys;
    }
}
