/*
 * Holds one party of a PBX text session as a plain value built through a builder. It has no byte
 * form, and because the builder maps every null to an empty string, a built contact's getters
 * never return null.
 */
package com.belrozo.videobox.ptapp;

/** The phone module's messages with the native layer: here, the contacts of a PBX text session. */
public final class PhoneProtos {

    private PhoneProtos() {
    }

    /** One party of a PBX text session: its JID when it is a known contact, and its phone number. */
    public static final class PBXMessageContact {
        private final String jid;
        private final String phoneNumber;
        private final String displayName;

        private PBXMessageContact(Builder b) {
            jid = b.jid;
            phoneNumber = b.phoneNumber;
            displayName = b.displayName;
        }

        public String getJid() {
            return jid;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getDisplayName() {
            return displayName;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Every field starts empty. A builder can be reused, and each build copies its current
         * values into a new contact.
         */
        public static final class Builder {
            private String jid = "";
            private String phoneNumber = "";
            private String displayName = "";

            public Builder setJid(String value) {
                // Null becomes empty, so callers testing with isEmpty() need no null check.
                jid = value == null ? "" : value;
                return this;
            }

            public Builder setPhoneNumber(String value) {
                phoneNumber = value == null ? "" : value;
                return this;
            }

            public Builder setDisplayName(String value) {
                displayName = value == null ? "" : value;
                return this;
            }

            public PBXMessageContact build() {
                return new PBXMessageContact(this);
            }
        }
    }
}
