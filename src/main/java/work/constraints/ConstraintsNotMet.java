/*
 * ConstraintState carrying one int reason: two instances are equal exactly when their reasons
 * match, and hashCode follows the reason alone. toString starts from ConstraintsNotMet(reason= and
 * passes the reason and ')' to LayoutInflaterUtil.appendClosing.
 */
package work.constraints;

import util.LayoutInflaterUtil;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet other = (ConstraintsNotMet) o;
        return this.reason == other.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return LayoutInflaterUtil.appendClosing(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
