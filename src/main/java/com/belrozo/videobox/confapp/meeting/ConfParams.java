/*
 * Five independent flags, one per toolbar button, each with its own getter and setter. Nothing
 * ties them together, so any mix of buttons may be turned off.
 */
package com.belrozo.videobox.confapp.meeting;

/** What the app that started the meeting turned off in its toolbar: video, more, participants list, audio, share. */
public class ConfParams {
    /**
     * Every flag starts false, so each button stays available until its setter is called with
     * true.
     */
    private boolean videoButtonDisabled;
    private boolean moreButtonDisabled;
    private boolean plistButtonDisabled;
    private boolean audioButtonDisabled;
    private boolean shareButtonDisabled;

    public boolean isVideoButtonDisabled() { return videoButtonDisabled; }
    public void setVideoButtonDisabled(boolean v) { videoButtonDisabled = v; }
    public boolean isMoreButtonDisabled() { return moreButtonDisabled; }
    public void setMoreButtonDisabled(boolean v) { moreButtonDisabled = v; }
    public boolean isPlistButtonDisabled() { return plistButtonDisabled; }
    public void setPlistButtonDisabled(boolean v) { plistButtonDisabled = v; }
    public boolean isAudioButtonDisabled() { return audioButtonDisabled; }
    public void setAudioButtonDisabled(boolean v) { audioButtonDisabled = v; }
    public boolean isShareButtonDisabled() { return shareButtonDisabled; }
    public void setShareButtonDisabled(boolean v) { shareButtonDisabled = v; }
}
