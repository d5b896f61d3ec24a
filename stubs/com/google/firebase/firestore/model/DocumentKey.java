// Stand-in for Firestore's DocumentKey (an AAR): a document's path, keys ordering by path.
package com.google.firebase.firestore.model;

public final class DocumentKey implements Comparable<DocumentKey> {
    private final String path;

    public DocumentKey(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(DocumentKey other) {
        // Keys compare here as whole path strings, while Firestore compares them segment by
        // segment, so a!/b sorts before a/b here but after it in Firestore.
        return path.compareTo(other.path);
    }

    @Override
    public String toString() {
        return path;
    }
}
