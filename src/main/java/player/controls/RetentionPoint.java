package player.controls;

/**
 * An immutable pair of float coordinates with value equality, hashing and a labelled string form.
 */
public final class RetentionPoint {
    public final float x;
    public final float y;

    public RetentionPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RetentionPoint)) return false;
        RetentionPoint retentionPoint = (RetentionPoint) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which agrees with
        // Float.hashCode, so equal points hash alike.
        return Float.compare(this.x, retentionPoint.x) == 0 && Float.compare(this.y, retentionPoint.y) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    public final String toString() {
        return "RetentionGraphPoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
