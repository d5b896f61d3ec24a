/*
 * Immutable value holding four network flags, with equality over all four booleans and a hashCode
 * and toString built from the same fields.
 */
package work.constraints;

import text.StringBuilderUtils;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) o;
        // Flags are compared in declaration order, and the first mismatch returns false.
        if (this.isConnected != other.isConnected) {
            return false;
        }
        if (this.isValidated != other.isValidated) {
            return false;
        }
        if (this.isMetered != other.isMetered) {
            return false;
        }
        return this.isNotRoaming == other.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Starts from isConnected's hash times 31, folds in isValidated and then isMetered through
        // StringBuilderUtils.hashStep with multiplier 31, and finally adds isNotRoaming's hash, so
        // all four fields that equals compares feed the result.
        int acc = StringBuilderUtils.hashStep(StringBuilderUtils.hashStep(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
        return Boolean.hashCode(this.isNotRoaming) + acc;
    }

    @Override
    public final String toString() {
        // Appends the first three flags in declaration order, then leaves isNotRoaming and the
        // closing ')' to StringBuilderUtils.appendClosing.
        return StringBuilderUtils.appendClosing(new StringBuilder("NetworkState(isConnected=").append(this.isConnected).append(", isValidated=").append(this.isValidated).append(", isMetered=").append(this.isMetered).append(", isNotRoaming="), this.isNotRoaming, ')');
    }
}
