/*
 * Forwards channel searches, paging and joins to native code through the handle it was built with.
 * Each public method checks the handle and its arguments first. So the native methods never get
 * handle 0, a null keyword or an empty room id.
 */
package com.belrozo.videobox.ptapp.mm;

/**
 * Java wrapper over the native search of public channels: a search runs page by page and joins
 * go through it; the answers come through ZoomPublicRoomSearchUI. Without a native handle (0)
 * every request fails (false).
 */
public class ZoomPublicRoomSearchData {
    private final long nativeHandle;

    public ZoomPublicRoomSearchData(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /** Starts a search for channels matching keyword, pageSize a page; false when it could not be sent. */
    public boolean search(String filter, int pageSize, String cookie, String keyword) {
        if (nativeHandle == 0 || keyword == null) {
            return false;
        }
        // Null filter and cookie reach native code as empty strings; pageSize is passed unchanged.
        return searchImpl(nativeHandle, filter == null ? "" : filter, pageSize, cookie == null ? "" : cookie, keyword);
    }

    /** Asks for the next page of the running search; false when there is none. */
    public boolean getNextPage() {
        // The && skips the native call entirely when the handle is 0.
        return nativeHandle != 0 && getNextPageImpl(nativeHandle);
    }

    /** Joins the channel roomId when the search has found it; false when it is not known yet. */
    public boolean joinRoom(String roomId) {
        if (nativeHandle == 0 || roomId == null || roomId.isEmpty()) {
            return false;
        }
        return joinRoomImpl(nativeHandle, roomId);
    }

    private native boolean searchImpl(long nativeHandle, String filter, int pageSize, String cookie, String keyword);

    private native boolean getNextPageImpl(long nativeHandle);

    private native boolean joinRoomImpl(long nativeHandle, String roomId);
}
