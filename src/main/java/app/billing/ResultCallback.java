/*
 * Single-method callback; value is untyped, so receivers cast it themselves.
 */
package app.billing;

/** Told the value a background call produced, null when it failed. */
public interface ResultCallback {
    void onResult(Object value);
}
