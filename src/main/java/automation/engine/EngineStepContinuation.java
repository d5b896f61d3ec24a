/*
 * Coroutine frame that resumes LayoutBinding.process, with a step slot beside result and label.
 * Each resume saves the value, ORs Integer.MIN_VALUE into label and calls process(null, this) on
 * the binding given at construction.
 */
package automation.engine;

import binding.LayoutBinding;

public final class EngineStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public StepState step;
    public final LayoutBinding owner;

    public EngineStepContinuation(LayoutBinding owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
