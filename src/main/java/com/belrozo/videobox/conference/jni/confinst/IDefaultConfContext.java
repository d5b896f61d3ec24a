/*
 * Five independent flags with a getter and setter each, all false at first. A fresh instance
 * therefore describes a meeting that is not a webinar, with Q&A and chat not turned off and both
 * transcription features off.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The meeting's setup: a webinar or not, Q&A and chat off, live and manual transcription on. */
public class IDefaultConfContext {
    private boolean webinar;
    private boolean qandaOff;
    private boolean chatOff;
    /**
     * Live and manual transcription are kept apart, so both can be on at once.
     */
    private boolean liveTranscriptionOn;
    private boolean manualTranscriptionOn;

    public boolean isWebinar() { return webinar; }
    public void setWebinar(boolean v) { webinar = v; }
    public boolean isQANDAOFF() { return qandaOff; }
    public void setQANDAOFF(boolean v) { qandaOff = v; }
    public boolean isChatOff() { return chatOff; }
    public void setChatOff(boolean v) { chatOff = v; }
    public boolean isLiveTranscriptionFeatureOn() { return liveTranscriptionOn; }
    public void setLiveTranscriptionFeatureOn(boolean v) { liveTranscriptionOn = v; }
    public boolean isManualTranscriptionFeatureOn() { return manualTranscriptionOn; }
    public void setManualTranscriptionFeatureOn(boolean v) { manualTranscriptionOn = v; }
}
