/*
 * Continuation for the static suspending `DepartmentViewHolder.fetch`. When resumed, it calls
 * `fetch` again with itself and returns the suspension marker unchanged. Any other value goes
 * through `ResultBoxing.box` first.
 */
package app.channels;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeA extends ContinuationImpl {
    /**
     * Holder passed back into `fetch` on every resumption.
     */
    public final DepartmentViewHolder holder;
    public Object result;
    public int label;

    public SuspendResumeA(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuation) {
        super(continuation);
        this.holder = departmentViewHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        value = DepartmentViewHolder.fetch(this.holder, this);
        // Only non-suspended results are boxed. The `COROUTINE_SUSPENDED` marker must pass through
        // untouched so the caller knows `fetch` is still waiting.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : results.ResultBoxing.box(value);
    }
}
