/*
 * Holds one participant's state: userGUID and screenName are fixed at construction, and the role
 * and audio fields change through setters that return the same object, so calls can chain.
 */
package com.belrozo.videobox.confapp;

/** A participant of the meeting: the id that stays with the user across reconnects, and the name shown. */
public class CmmUser {
    /**
     * Final, so the id and name never change after construction; a null passed in is kept as
     * given.
     */
    private final String userGUID;
    private final String screenName;

    public CmmUser(String userGUID, String screenName) {
        this.userGUID = userGUID;
        this.screenName = screenName;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public String getScreenName() {
        return screenName;
    }
    /**
     * The flags start false and the audio status starts null until their setters run.
     */
    private boolean host;
    private boolean boModerator;
    private boolean supportRequestLiveTranscript;
    private boolean viewOnlyUserCanTalk;
    private ConfAppProtos.CmmAudioStatus audioStatus;

    /**
     * True only after setHost(true).
     */
    public boolean isHost() { return host; }
    /**
     * Returning this allows new CmmUser(guid, name).setHost(true).setBOModerator(false) in one
     * expression.
     */
    public CmmUser setHost(boolean v) { host = v; return this; }
    /** Whether the participant moderates the breakout rooms. */
    public boolean isBOModerator() { return boModerator; }
    public CmmUser setBOModerator(boolean v) { boModerator = v; return this; }
    /** Whether the participant's app can ask the host for live transcription. */
    public boolean isSupportRequestLiveTranscript() { return supportRequestLiveTranscript; }
    public CmmUser setSupportRequestLiveTranscript(boolean v) { supportRequestLiveTranscript = v; return this; }
    /** Whether a view-only participant was let speak. */
    public boolean isViewOnlyUserCanTalk() { return viewOnlyUserCanTalk; }
    public CmmUser setViewOnlyUserCanTalk(boolean v) { viewOnlyUserCanTalk = v; return this; }
    /** The participant's audio, or null before it is known. */
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() { return audioStatus; }
    public CmmUser setAudioStatusObj(ConfAppProtos.CmmAudioStatus v) { audioStatus = v; return this; }
}
