/*
 * Written in continuation-passing form so Java can implement a suspending load: the continuation
 * comes last and the result is returned as Object.
 */
package webview.player;

import kotlin.coroutines.Continuation;

/**
 * What loads a pager's state in steps and may suspend doing so. A suspended load is kept in a
 * LoadContinuation (the state, the step and the handler it had reached), which calls load again,
 * with itself and a null argument, when resumed.
 */
public interface LoadHandler {
    Object load(Object value, Continuation<Object> continuation);
}
