/*
 * Wraps a JSON value so that two compound selectors are equal, hash and print by their JSON alone.
 * Unlike AudienceSelector it offers no conversion back to JSON. json must be non-null for equals
 * and hashCode.
 */
package flags;

import json.JsonValue;

/**
 * A flag's audience built of several selectors joined, as the remote data gives it (FeatureFlagInfo.compoundAudienceSelector).
 */
public final class CompoundAudienceSelector {
    public final JsonValue json;

    public CompoundAudienceSelector(JsonValue json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundAudienceSelector && json.equals(((CompoundAudienceSelector) other).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "CompoundAudienceSelector(" + json + ")";
    }
}
