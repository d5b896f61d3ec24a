// Stand-in for Play services' tasks (not served by any registry reached here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
