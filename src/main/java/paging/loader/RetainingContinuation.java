/*
 * Continuation that keeps a suspended call's result, resume label and iterator between
 * suspensions, then re-enters ItemClickListener.process when resumed.
 */
package paging.loader;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetainingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator iterator;
    public final ItemClickListener outer;

    public RetainingContinuation(ItemClickListener itemClickListener, ContinuationImpl continuation) {
        super(continuation);
        outer = itemClickListener;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        // Stores the resumed value so process can read it from this continuation, since its first
        // argument is passed as null.
        result = invokeSuspend;
        // the sign bit marks this call as a resumption
        label |= Integer.MIN_VALUE;
        return outer.process(null, this);
    }
}
