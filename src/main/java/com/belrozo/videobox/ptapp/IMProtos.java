package com.belrozo.videobox.ptapp;

/** The chat module's messages with the native layer: here, a session's classification. */
public final class IMProtos {

    private IMProtos() {
    }

    /** The classification label of a chat: its name and its colour (ARGB). */
    public static final class ChatClassificationInfo {
        private final String name;
        private final int color;

        public ChatClassificationInfo(String name, int color) {
            this.name = name == null ? "" : name;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }
    }
}
