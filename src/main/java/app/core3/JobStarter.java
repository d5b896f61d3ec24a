/*
 * Coroutine body that restarts the job kept in a StartState. It takes the previous job out of the
 * shared jobRef, launches a JobRestartLambda coroutine that receives that previous job, and then
 * tries to publish the new job back into jobRef. It returns Boolean.TRUE when the new job was
 * stored and FALSE when another job was already there. create puts the scope into L$0, which
 * invokeSuspend then reads.
 */
package app.core3;

import app.continuation.Continuation2;

import app.coroutines.CoroutineJob;
import app.coroutines.CoroutineLauncher;
import app.coroutines.JobHandle;

import app.intrinsics.CoroutineSingletons;

import app.lambda.SuspendLambda;

import app.result.CoroutineUtils;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class JobStarter extends SuspendLambda implements Function2 {
    public Object L$0;
    public final StartState holder;

    public JobStarter(StartState startState, Continuation2 continuation2) {
        super(2, continuation2);
        this.holder = startState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        JobStarter jobStarter = new JobStarter(this.holder, continuation2);
        jobStarter.L$0 = obj;
        return jobStarter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JobStarter) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        StartState startState = this.holder;
        // getAndSet(null) empties the slot in one atomic step, so two concurrent starters cannot
        // both take the same previous job.
        JobHandle previousJob = (JobHandle) startState.jobRef.getAndSet(null);
        AtomicReference jobRef = startState.jobRef;
        // The new job is launched before it is stored, so it may already be running when the
        // compareAndSet below decides the result.
        CoroutineJob job = CoroutineLauncher.launch(coroutineScope, null, null, new JobRestartLambda(previousJob, startState, null), 3);
        while (true) {
            boolean started;
            if (jobRef.compareAndSet(null, job)) {
                started = true;
            } else {
                // Another job is already stored; retry only if it was cleared meanwhile
                if (jobRef.get() == null) {
                    continue;
                }
                started = false;
            }
            // The loop repeats only when compareAndSet failed and the slot reads null by the time
            // it is checked again.
            return Boolean.valueOf(started);
        }
    }
}
