// In-memory stand-in for Firebase Firestore (not served): what one snapshot event delivers.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentChange> changes) { this.changes = changes; }

    public List<DocumentChange> getDocumentChanges() { return changes; }
}
