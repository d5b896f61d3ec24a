/*
 * Runs a suspending loader and stores what it returns in department, laid out as an explicit state
 * machine with one suspension point. fetch either finishes at once, or suspends until the loader
 * resumes its frame. It can also hand back a failure, in which case department is left untouched.
 */
package app.channels;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Holds a department as its loader fetches it: fetch runs the loader and keeps what it gives. A
 * failure of the loader is given back as a failed Result, and the department held before stays.
 */
public final class DepartmentViewHolder {
    /** Fetches the department: a suspending () -> department. */
    public final Function1<Continuation<Object>, Object> loader;
    public Object department;

    public DepartmentViewHolder(Function1<Continuation<Object>, Object> loader) {
        this.loader = loader;
    }

    /**
     * Suspends while the loader fetches; gives back the Result of the fetch (unboxed when it does
     * not suspend, as a suspending function returning a Result does).
     */
    public static Object fetch(DepartmentViewHolder holder, Continuation<?> continuation) {
        SuspendResumeA frame;
        // A SuspendResumeA with the sign bit set is being resumed and is reused once the bit is
        // cleared. Any other continuation must be a ContinuationImpl, or the cast fails.
        if (continuation instanceof SuspendResumeA && (((SuspendResumeA) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResumeA) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResumeA(holder, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        if (frame.label != 0 && frame.label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Object value;
        try {
            if (frame.label == 0) {
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                // The label is set to 1 before the loader runs, so that the resumed frame takes
                // the else branch.
                value = holder.loader.invoke(frame);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
            } else {
                ResultKt.throwOnFailure(result);
                value = result;
            }
        } catch (Throwable e) {
            // A loader that throws at once, or resumes with a failure, ends here as a failed
            // Result, and department keeps its earlier value.
            return ResultKt.createFailure(e);
        }
        holder.department = value;
        return value;
    }
}
