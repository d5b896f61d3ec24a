/*
 * Wraps the JSON of a flag's payload so that instances are equal, hash and print by it. Payloads
 * with equal JSON are interchangeable; json must be non-null for equals and hashCode.
 */
package flags;

import json.JsonValue;

/**
 * What a flag carries: its variables, as the remote data gives them (FeatureFlagInfo.payload).
 */
public final class Payload {
    public final JsonValue json;

    public Payload(JsonValue json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Payload && json.equals(((Payload) other).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "Payload(" + json + ")";
    }
}
