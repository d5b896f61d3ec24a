// Stand-in for flow.FlowCollector, a shrunk name of kotlinx.coroutines' FlowCollector as a shrunk
// class sees it: emit takes the shrunk Continuation2. A Kotlin caller's emit comes in with a plain
// continuation, which is handed on as a Continuation2 that resumes it.
package flow;

import continuation.Continuation2;

import kotlin.coroutines.Continuation;

public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object emit(Object value, Continuation2 completion);

    @Override
    default Object emit(Object value, Continuation completion) {
        if (completion instanceof Continuation2) {
            return emit(value, (Continuation2) completion);
        }
        return emit(value, new ri.SuspendLambda.Forwarding(completion));
    }
}
