// In-memory stand-in for Firebase Firestore (not served): an ordered view of one collection.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final String field;
    private final Direction direction;
    EventListener<QuerySnapshot> listener;

    Query(FirebaseFirestore db, String path, String field, Direction direction) {
        this.db = db; this.path = path; this.field = field; this.direction = direction;
    }

    public Query orderBy(String field, Direction direction) { return new Query(db, path, field, direction); }

    /** Reports every document as ADDED, in this query's order, then each later change, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Query q = new Query(db, path, field, direction);
        q.listener = listener;
        List<DocumentSnapshot> docs = sort(db.register(q));
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot d : docs) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d, changes.size()));
        FirebaseFirestore.post(() -> q.deliver(new QuerySnapshot(changes)));
        return () -> { db.unregister(q); q.listener = null; };
    }

    /** Hands an event on, unless the listener has been removed since it was posted. */
    void deliver(QuerySnapshot s) { if (listener != null) listener.onEvent(s, null); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<DocumentSnapshot> sort(List<DocumentSnapshot> docs) {
        if (field != null) docs.sort((a, b) -> {
            Comparable x = (Comparable) a.get(field), y = (Comparable) b.get(field);
            int r = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            return direction == Direction.DESCENDING ? -r : r;
        });
        return docs;
    }
}
