/*
 * A holder class with a private constructor, so it is never instantiated. Its only member is a
 * menu item type that adds a web file id to the label and action that ZMSimpleMenuItem takes.
 */
package com.belrozo.videobox.view.mm;

import us.zoom.proguard.ZMSimpleMenuItem;

/** The menu of a chat file in the content lists. */
public final class MMContentFilesListView {
    private MMContentFilesListView() {
    }

    /** An entry of a file's menu: its words, its action (1 delete, 5 share, 6 copy link) and the file it is for. */
    public static class FileMenuItem extends ZMSimpleMenuItem {
        /**
         * Stays null until setWebFileId is called, since the constructor does not set it.
         */
        private String webFileId;

        public FileMenuItem(String label, int action) {
            super(label, action);
        }

        public String getWebFileId() {
            return webFileId;
        }

        public void setWebFileId(String webFileId) {
            this.webFileId = webFileId;
        }
    }
}
