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

    /** A group chat's settings: its name, description, classification, and whether it is a plain group (MUC) rather than a channel. */
    public static final class GroupProperty {
        private final String name;
        private final String desc;
        private final String classificationID;
        private final boolean isMuc;

        private GroupProperty(Builder b) {
            name = b.name;
            desc = b.desc;
            classificationID = b.classificationID;
            isMuc = b.isMuc;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getClassificationID() {
            return classificationID;
        }

        public boolean getIsMuc() {
            return isMuc;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder toBuilder() {
            return new Builder().setName(name).setDesc(desc).setClassificationID(classificationID).setIsMuc(isMuc);
        }

        public static final class Builder {
            private String name = "";
            private String desc = "";
            private String classificationID = "";
            private boolean isMuc;

            public Builder setName(String value) {
                name = value == null ? "" : value;
                return this;
            }

            public Builder setDesc(String value) {
                desc = value == null ? "" : value;
                return this;
            }

            public Builder setClassificationID(String value) {
                classificationID = value == null ? "" : value;
                return this;
            }

            public Builder setIsMuc(boolean value) {
                isMuc = value;
                return this;
            }

            public GroupProperty build() {
                return new GroupProperty(this);
            }
        }
    }
}
