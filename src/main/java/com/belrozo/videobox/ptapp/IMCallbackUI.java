/*
 * Groups the file search listener types; the class itself holds no state and, with its private
 * constructor, cannot be built.
 */
package com.belrozo.videobox.ptapp;

/** The chat module's reports of its searches to the views (through us.zoom.proguard.IMCallbackManager). */
public final class IMCallbackUI {

    private IMCallbackUI() {
    }

    /** Told of search replies. */
    public interface IIMCallbackUIListener {
        /** A file search answered: responseId is the request's id, result 0 for success. */
        void Indicate_SearchFileResponse(String responseId, int result, IMProtos.FileFilterSearchResults response);
    }

    /** A listener that ignores every report; subclasses take the ones they need. */
    public static class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
        @Override
        public void Indicate_SearchFileResponse(String responseId, int result, IMProtos.FileFilterSearchResults response) {
            // Ignored unless a subclass takes it.
        }
    }
}
