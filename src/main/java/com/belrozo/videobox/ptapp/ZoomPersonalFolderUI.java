/*
 * Holds the handle that the native personal-folder layer sets on this object; getNativeHandle
 * returns 0 until setNativeHandle has run.
 */
package com.belrozo.videobox.ptapp;

/**
 * Receives the native personal-folder manager's callbacks; the manager is handed its native handle,
 * which is 0 until the native layer binds this object.
 */
public class ZoomPersonalFolderUI {

    private long nativeHandle;

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** Called by the native layer when it binds this object. */
    protected void setNativeHandle(long handle) {
        nativeHandle = handle;
    }
}
