/*
 * Continuation frame for SuspendStep.execute, built on ri.c, with a listener slot. Each resume
 * stores the value, ORs Integer.MIN_VALUE into label and calls execute(this) on the owning step.
 */
package work.delay;

public final class WorkSpecContinuation extends ri.c {
    public Object result;
    public int label;
    public SuspendStep listener;
    public final SuspendStep owner;

    public WorkSpecContinuation(SuspendStep step, ri.c completion) {
        super(completion);
        this.owner = step;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
