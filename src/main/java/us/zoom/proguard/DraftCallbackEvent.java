/*
 * Hands the callback type and the draft id to DraftSyncEvent's constructor and also keeps all four
 * values as public final fields of its own, so subscribers read them directly.
 */
package us.zoom.proguard;

/**
 * An EventBus event: the native layer reported a change (callbackType) of the draft draftId of the
 * chat sessionId, in the thread threadId when it belongs to one. Its subscribers of DraftSyncEvent hear it too.
 */
public class DraftCallbackEvent extends DraftSyncEvent {
    public final int callbackType;
    public final String draftId;
    public final String sessionId;
    public final String threadId;

    public DraftCallbackEvent(int callbackType, String draftId, String sessionId, String threadId) {
        super(callbackType, draftId);
        this.callbackType = callbackType;
        this.draftId = draftId;
        this.sessionId = sessionId;
        this.threadId = threadId;
    }
}
