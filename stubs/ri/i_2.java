// Stand-in for ri.i_2, the shrunk name of the Kotlin runtime's SuspendLambda: a suspending lambda
// of the given arity that is itself the continuation of the call it runs. Subclasses make fresh
// instances with create(pi.c) (one argument) or create(value, pi.c) (two) and run their body in
// invokeSuspend; resuming one runs the body again and hands its outcome to the completion.
package ri;

// Its arity, completion, context and resume are continuations.SuspendLambda's, the same runtime class
// under another short name.
public abstract class i_2 extends continuations.SuspendLambda implements pi.c<Object> {
    public i_2(int arity, pi.c completion) {
        super(arity, completion);
    }

    /** As in the runtime, a lambda that takes no value does not make a copy for one. */
    public pi.c create(pi.c completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    /** As in the runtime, a lambda that takes a value does not make a copy without one. */
    public pi.c create(Object value, pi.c completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
