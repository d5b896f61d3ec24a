/*
 * A suspending session step that Java can implement, with its continuation passed explicitly.
 */
package app.session;

import kotlin.coroutines.Continuation;

/**
 * Runs a session's next step as a suspending call through the given continuation
 * (StepContinuation).
 */
public interface StepRunner {
    Object step(Continuation continuation);
}
