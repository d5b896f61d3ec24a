package us.zoom.proguard;

/**
 * An EventBus event: the native layer reported a change (callbackType) of the draft draftId of the
 * chat sessionId, in the thread threadId when it belongs to one.
 */
public class DraftCallbackEvent {
    public final int callbackType;
    public final String draftId;
    public final String sessionId;
    public final String threadId;

    public DraftCallbackEvent(int callbackType, String draftId, String sessionId, String threadId) {
        this.callbackType = callbackType;
        this.draftId = draftId;
        this.sessionId = sessionId;
        this.threadId = threadId;
    }
}
