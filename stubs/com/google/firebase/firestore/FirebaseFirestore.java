// In-memory stand-in for Firebase Firestore (not served): one document store in the app's process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every collection as maps in this process, so nothing persists or syncs, unlike Firestore,
 * which stores documents on a server and caches them on the device; each write that changes a
 * document posts its own one-change event to every listener on that exact path, and each Task
 * completes later on the main thread, even when nothing failed.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    /** Documents by collection path, then by id, in insertion order. */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Query> listening = new ArrayList<>();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String name) { return new CollectionReference(this, name); }

    synchronized List<DocumentSnapshot> register(Query q) {
        listening.add(q);
        return snapshots(q.path);
    }

    synchronized void unregister(Query q) { listening.remove(q); }

    private List<DocumentSnapshot> snapshots(String path) {
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs(path).entrySet()) docs.add(new DocumentSnapshot(e.getKey(), e.getValue()));
        return docs;
    }

    synchronized DocumentSnapshot read(String path, String id) { return new DocumentSnapshot(id, docs(path).get(id)); }

    /** Sets (data null: deletes) or merges into a document; tells the collection's listeners where it now stands in their order. */
    synchronized boolean write(String path, String id, Map<String, Object> data, boolean merge) {
        Map<String, Map<String, Object>> docs = docs(path);
        Map<String, Object> old = docs.get(id);
        if (merge) {
            if (old == null) return false;
            Map<String, Object> merged = new LinkedHashMap<>(old);
            merged.putAll(data);
            data = merged;
        }
        if (data == null && old == null) return true;
        if (data == null) docs.remove(id); else docs.put(id, data);
        DocumentChange.Type type = data == null ? DocumentChange.Type.REMOVED : old == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED;
        DocumentSnapshot doc = new DocumentSnapshot(id, data == null ? old : data);
        for (Query q : listening) if (q.path.equals(path)) {
            int at = -1;
            List<DocumentSnapshot> ordered = q.sort(snapshots(path));
            for (int i = 0; data != null && i < ordered.size(); i++) if (ordered.get(i).getId().equals(id)) at = i;
            QuerySnapshot s = new QuerySnapshot(Collections.singletonList(new DocumentChange(type, doc, at)));
            post(() -> q.deliver(s));
        }
        return true;
    }

    private Map<String, Map<String, Object>> docs(String path) {
        Map<String, Map<String, Object>> docs = collections.get(path);
        if (docs == null) collections.put(path, docs = new LinkedHashMap<>());
        return docs;
    }

    /** A Map's entries, or an object's getters (getFr_file_id: "fr_file_id"); a Date becomes a Timestamp. */
    static Map<String, Object> fields(Object o) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put((String) e.getKey(), value(e.getValue()));
            return m;
        }
        for (Method g : o.getClass().getMethods()) {
            String n = g.getName();
            if (!n.startsWith("get") || n.length() == 3 || g.getParameterCount() > 0
                    || Modifier.isStatic(g.getModifiers()) || g.getDeclaringClass() == Object.class) continue;
            char[] c = n.substring(3).toCharArray();
            for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
            try {
                m.put(new String(c), value(g.invoke(o)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read " + n, e);
            }
        }
        return m;
    }

    private static Object value(Object v) { return v instanceof Date ? new Timestamp((Date) v) : v; }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** A Task that completes on the main thread with the result, or fails with e. */
    static <T> Task<T> task(T result, Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> { if (e == null) source.setResult(result); else source.setException(e); });
        return source.getTask();
    }
}
