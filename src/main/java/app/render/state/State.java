/*
 * Empty base type that the error, idle and loading singletons extend.
 */
package app.render.state;

public abstract class State {
}
