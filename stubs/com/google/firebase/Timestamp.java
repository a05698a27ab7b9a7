// In-memory stand-in for Firebase Firestore (not served): the point in time a stored Date becomes.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    private final long millis;

    public Timestamp(Date date) { millis = date.getTime(); }

    public Date toDate() { return new Date(millis); }

    @Override public int compareTo(Timestamp o) { return Long.compare(millis, o.millis); }
}
