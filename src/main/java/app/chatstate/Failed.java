/*
 * Failed sync outcome whose equals and hashCode use only the System.nanoTime stamp taken at
 * construction; toString always reports error=null.
 */
package app.chatstate;

public final class Failed implements Outcome {
    public final long timeNanos = System.nanoTime();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return (other instanceof Failed) &&
                timeNanos == ((Failed) other).timeNanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeNanos);
    }

    @Override
    public String toString() {
        return "Failed(error=" + null + ", id=" + timeNanos + ")";
    }

}
