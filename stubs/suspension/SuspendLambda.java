// Stand-in for suspension.SuspendLambda, a shrunk name of the Kotlin runtime's SuspendLambda: a
// suspending lambda of the given arity, itself the continuation of the call it runs. Subclasses
// make fresh instances with create(value, Continuation2); the runtime's create(value,
// Continuation) hands on to it, so kotlinx.coroutines can start one as a suspending block.
package suspension;

import continuation.Continuation2;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation2<Object> {
    private final int arity;

    public SuspendLambda(int arity, Continuation2 completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    public abstract Continuation2 create(Object value, Continuation2 completion);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation create(Object value, Continuation completion) {
        Continuation2 adapted = completion instanceof Continuation2 ? (Continuation2) completion : new ri.SuspendLambda.Forwarding(completion);
        return create(value, adapted);
    }
}
