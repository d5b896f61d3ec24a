/*
 * Three independent values for the meeting's current state, each with its own getter and setter.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The meeting's state now: whether raise hand shows, whether a captioner (CC editor) is assigned, the live transcription's status (1: requested). */
public class IDefaultConfStatus {
    /**
     * Unlike the other fields this one starts true, so raise hand shows until a setter hides it.
     */
    private boolean showRaiseHand = true;
    private boolean ccEditorAssigned;
    /**
     * Starts at 0; nothing here limits which int values it may hold.
     */
    private int liveTranscriptionStatus;

    public boolean isShowRaiseHand() { return showRaiseHand; }
    public void setShowRaiseHand(boolean v) { showRaiseHand = v; }
    public boolean isCCEditorAssigned() { return ccEditorAssigned; }
    public void setCCEditorAssigned(boolean v) { ccEditorAssigned = v; }
    public int getLiveTranscriptionStatus() { return liveTranscriptionStatus; }
    public void setLiveTranscriptionStatus(int v) { liveTranscriptionStatus = v; }
}
