// In-memory stand-in for Firebase Firestore (not served): one document, read and written in the store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore db, String path, String id) { this.db = db; this.path = path; this.id = id; }

    public Task<DocumentSnapshot> get() { return FirebaseFirestore.task(db.read(path, id), null); }

    /** Stores a Map as is, any other object as the fields named by its getters. */
    public Task<Void> set(Object data) {
        db.write(path, id, FirebaseFirestore.fields(data), false);
        return FirebaseFirestore.task(null, null);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    /** Fails with FirebaseFirestoreException when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        boolean done = db.write(path, id, FirebaseFirestore.fields(data), true);
        return FirebaseFirestore.task(null, done ? null : new FirebaseFirestoreException("No document to update: " + path + "/" + id));
    }

    public Task<Void> delete() {
        db.write(path, id, null, false);
        return FirebaseFirestore.task(null, null);
    }

    public CollectionReference collection(String name) { return new CollectionReference(db, path + "/" + id + "/" + name); }
}
