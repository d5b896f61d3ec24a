/*
 * Continuation for ChatCacheProvider.performAll, with fields for a performer, an input, a session
 * id and an iterator.
 */
package app.actions;

import app.camera.stream.SharedStateHolder;

import app.support2.ChatCacheProvider;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import continuations.ContinuationImpl;

public final class PerformContinuation extends ContinuationImpl {
    public ActionPerformer performer;
    public SharedStateHolder input;
    public Integer sessionId;
    public Iterator iterator;
    public Object result;
    public int labelBits;

    public PerformContinuation(Continuation<Object> mutableEvents) {
        super(mutableEvents);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        labelBits |= 0x80000000;
        return ChatCacheProvider.performAll(null, null, null, this);
    }
}
