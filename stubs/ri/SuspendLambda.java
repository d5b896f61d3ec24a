// Stand-in for ri.SuspendLambda, a shrunk name of the Kotlin runtime's SuspendLambda: a suspending
// lambda of the given arity, itself the continuation of the call it runs. Subclasses make fresh
// instances with create(value, pi.Continuation); the runtime's create(value, Continuation) hands
// on to it, so kotlinx.coroutines can start one as a suspending block.
package ri;

import kotlin.coroutines.CoroutineContext;

public abstract class SuspendLambda extends ContinuationImpl implements pi.Continuation<Object> {
    private final int arity;

    public SuspendLambda(int arity, pi.Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    public abstract pi.Continuation create(Object value, pi.Continuation completion);

    /** completion as a pi.Continuation (itself when it is one). */
    public static pi.Continuation adapt(kotlin.coroutines.Continuation<?> completion) {
        if (completion instanceof pi.Continuation) {
            return (pi.Continuation) completion;
        }
        return new Forwarding(completion);
    }

    /**
     * A plain continuation under each short name the shrunk code gives Continuation (pi.Continuation,
     * coroutines.Continuation2, continuation.Continuation2): its context and resumeWith are the
     * plain one's.
     */
    public static final class Forwarding implements pi.Continuation<Object>, coroutines.Continuation2,
            continuation.Continuation2<Object> {
        private final kotlin.coroutines.Continuation<Object> completion;

        @SuppressWarnings("unchecked")
        public Forwarding(kotlin.coroutines.Continuation<?> completion) {
            this.completion = (kotlin.coroutines.Continuation<Object>) completion;
        }

        @Override
        public CoroutineContext getContext() {
            return completion.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            completion.resumeWith(result);
        }
    }

    /**
     * In the runtime this throws unless overridden; here it wraps completion with adapt and calls
     * the abstract create.
     */
    @Override
    @SuppressWarnings("unchecked")
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create(value, adapt(completion));
    }
}
