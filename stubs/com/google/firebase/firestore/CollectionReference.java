// In-memory stand-in for Firebase Firestore (not served): a collection, named by its path.
package com.google.firebase.firestore;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore db, String path) { super(db, path, null, null); }

    /** A reference to a new document with a unique 20-character id. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return document(id.toString());
    }

    public DocumentReference document(String id) {
        if (id.isEmpty()) throw new IllegalArgumentException("Invalid document reference: an empty id names no document in " + path);
        return new DocumentReference(db, path, id);
    }
}
