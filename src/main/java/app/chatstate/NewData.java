/*
 * Sync outcome identified only by the System.nanoTime value read at construction; equals, hashCode
 * and toString all use that stamp. OutcomeCollector maps it to SUCCESS.
 */
package app.chatstate;

public final class NewData implements Outcome {
    public final long timeNanos = System.nanoTime();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewData)) return false;
        NewData newData = (NewData) o;
        return timeNanos == newData.timeNanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeNanos);
    }

    @Override
    public String toString() {
        return "NewData(id=" + timeNanos + ")";
    }
}
