/*
 * A DeltaConsumer that returns its input unchanged; for example, 3.5f gives 3.5f.
 */
package app.compose;

public final class IdentityDeltaConsumer implements DeltaConsumer {
    @Override
    public final float consume(float f) {
        return f;
    }
}
