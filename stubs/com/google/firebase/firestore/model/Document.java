// Stand-in for Firestore's Document (an AAR): a document has a key; a orders documents by key.
package com.google.firebase.firestore.model;

public interface Document {
    DocumentKey getKey();

    static int a(Document d1, Document d2) {
        return d1.getKey().compareTo(d2.getKey());
    }
}
