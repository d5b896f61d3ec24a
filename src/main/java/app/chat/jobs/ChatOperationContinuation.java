/*
 * Holds the saved state and the resumed value for a suspended ChatStartCoroutine.startChatFlow
 * call. On resume, invokeSuspend stores the value, marks the continuation and re-enters
 * startChatFlow with this object as its continuation.
 */
package app.chat.jobs;

import java.util.List;

import callbacks.ChatResultCallback;

public final class ChatOperationContinuation extends ri.c {
    public ChatResultCallback callback;
    public List chats;
    public boolean hasFilter;
    public boolean isRetry;
    public boolean isSilent;
    public int pageIndex;
    public Object pendingResult;
    /**
     * The sign bit of this int is set by invokeSuspend on resume, so the flag and any low-bit
     * count share one field.
     */
    public int sdkRestartAttempts;
    public Object state;

    public ChatOperationContinuation(pi.c continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, flags the continuation as resumed and re-enters the suspended function
        this.pendingResult = obj;
        this.sdkRestartAttempts |= Integer.MIN_VALUE;
        return ChatStartCoroutine.startChatFlow(null, null, null, false, false, false, null, this);
    }
}
