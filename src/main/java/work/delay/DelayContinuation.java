/*
 * Continuation frame for DelayAction.run, built on ri.c; each resume stores the value, sets the
 * sign bit of label and calls run(this) on the owner.
 */
package work.delay;

public final class DelayContinuation extends ri.c {
    public int label;
    public Object result;
    public final DelayAction owner;

    public DelayContinuation(DelayAction action, ri.c completion) {
        super(completion);
        this.owner = action;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
