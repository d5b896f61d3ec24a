/*
 * Wraps the JSON of a flag's control settings so that instances are equal, hash and print by that
 * JSON. Two instances with equal JSON are interchangeable as map keys or set members.
 */
package flags;

import json.JsonValue;

/**
 * A flag's control settings as the remote data gives them (ItemLoadContinuation keeps them across
 * getOrFetchChoice's suspensions).
 */
public final class ControlOptions {
    public final JsonValue json;

    public ControlOptions(JsonValue json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ControlOptions && json.equals(((ControlOptions) other).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "ControlOptions(" + json + ")";
    }
}
