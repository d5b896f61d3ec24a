/*
 * An empty marker interface; FieldInvoker implements it.
 */
package app.reflect;

public interface CallableMarker {
}
