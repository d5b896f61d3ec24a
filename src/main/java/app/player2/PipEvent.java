package app.player2;

/**
 * Immutable event saying whether picture-in-picture is active, dispatched by DeferredAction kind
 * 0; equality and hashing depend only on that flag.
 */
public final class PipEvent implements PlayerEvent {
    public final boolean active;

    public PipEvent(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails instanceof, so equals(null) returns false.
        if (!(other instanceof PipEvent)) {
            return false;
        }
        return this.active == ((PipEvent) other).active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.active);
    }

    @Override
    public final String toString() {
        return "PipEvent(active=" + this.active + ")";
    }
}
