// Stand-in for com.google.firebase.firestore.LoadBundleTaskProgress (Cloud Firestore, an AAR): how
// far the loading of a bundle has got.
package com.google.firebase.firestore;

public final class LoadBundleTaskProgress {
    public final int documentsLoaded;
    public final int totalDocuments;

    public LoadBundleTaskProgress(int documentsLoaded, int totalDocuments) {
        this.documentsLoaded = documentsLoaded;
        this.totalDocuments = totalDocuments;
    }
}
