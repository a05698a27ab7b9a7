// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls: a mutation's result.
package l6;

import java.util.List;

public class h {
    public List<Object> b;
}
