/*
 * Turns the stored attribute name and value into a timestamped `VideoPlayer` update. A present
 * value gives a "set" update and a null value gives a "remove" update.
 */
package app.channels;

import json.JsonValue;
import app.parcel.ValueUtils;
import app.timing.TimestampParser;

/**
 * Two public fields, filled in by the caller before `buildUpdate` is called.
 */
public final class AttributeUpdate {
    public String attributeName;
    public JsonValue attributeValue;

    public final VideoPlayer buildUpdate(long timestamp) {
        String str = this.attributeName;
        JsonValue jsonValue = this.attributeValue;
        // A null value means removal, for example a name with a null value gives ("remove", name,
        // null, timestamp).
        if (jsonValue != null) {
            // The update carries a copy, so later changes to `attributeValue` don't reach the
            // built update.
            jsonValue = JsonValue.copy(jsonValue);
            if (jsonValue.isInvalid()) {
                // Only invalid copies end up here, and nothing is built for them.
                throw new IllegalArgumentException(ValueUtils.concatWithResult("Invalid attribute value: ", jsonValue));
            }
            return new VideoPlayer("set", str, jsonValue, TimestampParser.toTimestamp(timestamp));
        }
        return new VideoPlayer("remove", str, null, TimestampParser.toTimestamp(timestamp));
    }
}
