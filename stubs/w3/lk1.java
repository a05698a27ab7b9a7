// Stand-in for an obfuscated type that is not served; app.listeners.FilesSaveTask reads it as the
// result of a write batch in Firestore's local store, with only the fields it reads.
package w3;

public class lk1 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
