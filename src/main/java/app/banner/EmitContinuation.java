/*
 * Resume state for one suspended emit, holding the label word, last result and target emitter.
 */
package app.banner;

import app.ui.listeners.FlowEmitter;

/** Continuation of a suspended {@link FlowEmitter#emit} call. */
public final class EmitContinuation extends ri.c
{
    public int labelState;
    public Object result;
    public final FlowEmitter emitter;

    public EmitContinuation(FlowEmitter fe, pi.c c)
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
