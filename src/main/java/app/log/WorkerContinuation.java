/*
 * Carries the suspended state of StatusWorker.execute between resumptions, which is the resumed
 * result, a label and a Mutex. On resume it sets the label's sign bit and calls execute again with
 * itself.
 */
package app.log;

import suspending.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class WorkerContinuation extends ContinuationImpl {
    public Object result;
    public final StatusWorker worker;
    public Mutex mutex;
    public int label;

    public WorkerContinuation(StatusWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.execute(this);
    }
}
