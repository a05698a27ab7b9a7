// In-memory stand-in for Firebase Firestore (not served): one change a snapshot event reports.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final DocumentSnapshot document;
    private final int newIndex;

    DocumentChange(Type type, DocumentSnapshot document, int newIndex) { this.type = type; this.document = document; this.newIndex = newIndex; }

    public Type getType() { return type; }

    public DocumentSnapshot getDocument() { return document; }

    /** Where the document now stands in the query's order; -1 once removed. */
    public int getNewIndex() { return newIndex; }
}
