// Stand-in for com.google.firebase.firestore.OnProgressListener (Cloud Firestore, an AAR): told of
// each progress update of a task.
package com.google.firebase.firestore;

public interface OnProgressListener<T> {
    void onProgress(T progress);
}
