/*
 * Wraps the JSON of a flag's evaluation settings so that equality, hashing and printing all follow
 * that JSON. json must be non-null, because equals and hashCode call through it.
 */
package flags;

import json.JsonValue;

/**
 * How a flag is evaluated, such as how long its answer may be kept, as the remote data gives it (FeatureFlagInfo.evaluationOptions).
 */
public final class EvaluationOptions {
    public final JsonValue json;

    public EvaluationOptions(JsonValue json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EvaluationOptions && json.equals(((EvaluationOptions) other).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "EvaluationOptions(" + json + ")";
    }
}
