/*
 * Each collect call wraps the caller's collector in a new FlowEmitter and hands it, with the
 * caller's continuation, to the upstream's collect, so no emitter is shared between collections.
 */
package app.banner;

import app.ui.listeners.FlowEmitter;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/** {@link Flow} that collects its upstream through a {@link FlowEmitter}, in mode 6 for kind 0
 *  and in mode 8 otherwise. */
public final class TransformingFlow implements Xj.d_2
{
    public final Xj.d_2 upstream;
    public final int kind;

    public TransformingFlow(Xj.d_2 upstream, int kind)
    {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public Object collect(Xj.i_2 flowCollector, pi.c continuation)
    {
        switch (this.kind)
        {
            case 0:
                FlowEmitter terminal = new FlowEmitter(flowCollector, 6);
                Object result = upstream.collect(terminal, continuation);
                // The suspension marker is passed back unchanged so the caller suspends; any other
                // upstream result is replaced by Unit.
                if (result == qi.a_2.COROUTINE_SUSPENDED) return result;
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, not just 1, takes this branch.
                FlowEmitter pass = new FlowEmitter(flowCollector, 8);
                Object result2 = upstream.collect(pass, continuation);
                if (result2 == qi.a_2.COROUTINE_SUSPENDED) return result2;
                return Unit.INSTANCE;
        }
    }
}
