/*
 * Keeps the page state, step and source for LoadHandler.load across a suspension. invokeSuspend
 * saves the resumed result, sets label's top bit, and calls load again with this continuation.
 */
package webview.player;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

import survey.PageState;

public final class LoadContinuation extends ContinuationImpl {
    public PageState state;
    public ActivityResultHandler step;
    public Object result;
    public int label;
    public LoadHandler source;
    public final LoadHandler owner;

    public LoadContinuation(LoadHandler owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.load(null, this);
    }
}
