/*
 * A single shared instance remembers the loudspeaker route and the voice file being played. Every
 * method synchronizes on the instance, so a read on any thread sees the latest write. playVoice
 * records the path and stopPlaySoundFile clears it.
 */
package com.belrozo.videobox.ptapp.mm;

/**
 * The native layer's audio session for chat voice messages: it plays a voice file through the
 * call's audio path, on the loudspeaker or the earpiece. It keeps what it plays and the route.
 */
public class IMAudioSessionMgr {

    private static final IMAudioSessionMgr instance = new IMAudioSessionMgr();

    private boolean loudspeakerOn;
    private String playingFile;

    public static IMAudioSessionMgr getInstance() {
        return instance;
    }

    public synchronized void setLoudspeakerStatus(boolean on) {
        loudspeakerOn = on;
    }

    public synchronized boolean getLoudspeakerStatus() {
        return loudspeakerOn;
    }

    /** Starts playing the voice file; whatever played before stops. */
    public synchronized boolean playVoice(String path) {
        // A null or empty path is refused and leaves the current file in place. Any other path
        // replaces the previous one: playing "b" after "a" makes getPlayingFile return "b".
        if (path == null || path.isEmpty()) {
            return false;
        }
        playingFile = path;
        return true;
    }

    public synchronized void stopPlaySoundFile() {
        playingFile = null;
    }

    /** The voice file playing now, or null. */
    public synchronized String getPlayingFile() {
        return playingFile;
    }
}
