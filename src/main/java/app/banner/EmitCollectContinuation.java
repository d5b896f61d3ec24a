/*
 * Resume state for one suspended emit: a label word, the last result and the emitter it calls
 * back.
 */
package app.banner;

import app.ui.listeners.FlowEmitter;

/** Continuation of a suspended {@link FlowEmitter#emit} call. */
public final class EmitCollectContinuation extends ri.c
{
    public int labelState;
    public Object result;
    public final FlowEmitter emitter;

    public EmitCollectContinuation(FlowEmitter fe, pi.c c)
    {
        super(c);
        emitter = fe;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The top bit is set before emit is re-entered with a null value.
        labelState |= 0x80000000;
        return emitter.emit(null, this);
    }
}
