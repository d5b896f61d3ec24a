/*
 * A one-method contract that takes a float delta and returns a float.
 */
package app.compose;

public interface DeltaConsumer {
    float consume(float f);
}
