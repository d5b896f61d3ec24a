/*
 * Wraps the JSON of a flag's audience so that selectors are equal, hash and print by that JSON
 * alone. Converting back gives the same JsonValue object, not a copy. json must be non-null, since
 * equals and hashCode call through it.
 */
package flags;

import json.JsonValue;

/**
 * Who a flag is for, as the remote data gives it (FeatureFlagInfo.audience).
 */
public final class AudienceSelector implements json.JsonConvertible {
    public final JsonValue json;

    public AudienceSelector(JsonValue json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AudienceSelector && json.equals(((AudienceSelector) other).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "AudienceSelector(" + json + ")";
    }

    /** Its JSON form: the JSON it was given. */
    @Override
    public JsonValue toJsonValue() {
        return json;
    }
}
