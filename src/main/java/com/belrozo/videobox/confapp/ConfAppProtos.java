package com.belrozo.videobox.confapp;

/** The meeting's messages with the native layer: here, a participant's audio state. */
public final class ConfAppProtos {
    private ConfAppProtos() {
    }

    /** How a participant's audio is connected (audiotype: 0 computer audio, 1 phone, 2 none), and whether it is muted. */
    public static final class CmmAudioStatus {
        private final long audiotype;
        private final boolean isMuted;

        public CmmAudioStatus(long audiotype, boolean isMuted) {
            this.audiotype = audiotype;
            this.isMuted = isMuted;
        }

        public long getAudiotype() {
            return audiotype;
        }

        public boolean getIsMuted() {
            return isMuted;
        }
    }
}
