/*
 * Empty abstract base with no members; TriggerContinuation keeps one in its base slot.
 */
package automation.engine;

public abstract class EngineBase {
}
