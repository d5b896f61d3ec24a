/*
 * Resumable state for ItemClickListener.localize, keeping the listener, a Locale, a LocaleSettings
 * and an int across a suspension.
 */
package app.chatstate;

import java.util.Locale;

import coroutineimpl.ContinuationImpl;

public final class LocaleContinuation extends ContinuationImpl {
    public final ItemClickListener owner;
    public ItemClickListener key;
    public int label;
    public Object result;
    public int source;
    public Locale value;
    public LocaleSettings state;

    public LocaleContinuation(ItemClickListener owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed into label, then localize is re-entered with null, 0 and null plus
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.localize(null, 0, null, this);
    }
}
