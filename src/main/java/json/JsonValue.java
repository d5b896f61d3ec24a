package json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One JSON value: null, a boolean, a number, a string, a list of values or a map of names to
 * values. Values compare by content. In a parcel a value travels as its JSON text.
 */
public class JsonValue implements Parcelable, JsonSerializable, JsonConvertible {
    public static final JsonValue NULL = new JsonValue(null);

    public static final Parcelable.Creator<JsonValue> CREATOR = new Parcelable.Creator<JsonValue>() {
        @Override
        public JsonValue createFromParcel(Parcel in) {
            try {
                return parseString(in.readString());
            } catch (JsonException e) {
                return NULL;
            }
        }

        @Override
        public JsonValue[] newArray(int size) {
            return new JsonValue[size];
        }
    };

    /** null, Boolean, Long/Double/Integer (as given), String, List of JsonValue or Map of JsonValue. */
    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /**
     * Wraps a Java value: null, booleans, numbers, strings, characters, other JSON values, JSON
     * forms, maps with string keys, collections and arrays. Anything else is refused.
     */
    public static JsonValue wrap(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof JsonSerializable) {
            JsonValue payload = ((JsonSerializable) object).getPayload();
            return payload == null ? NULL : payload;
        }
        if (object instanceof Boolean || object instanceof String) {
            return new JsonValue(object);
        }
        if (object instanceof Character) {
            return new JsonValue(object.toString());
        }
        if (object instanceof Number) {
            double d = ((Number) object).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new JsonException("Invalid Double value: " + d);
            }
            return new JsonValue(object);
        }
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, wrap(json.opt(key)));
            }
            return new JsonValue(Collections.unmodifiableMap(map));
        }
        if (object instanceof JSONArray) {
            JSONArray json = (JSONArray) object;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                list.add(wrap(json.opt(i)));
            }
            return new JsonValue(Collections.unmodifiableList(list));
        }
        if (object instanceof Map) {
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new JsonException("Only string map keys are accepted.");
                }
                map.put((String) entry.getKey(), wrap(entry.getValue()));
            }
            return new JsonValue(Collections.unmodifiableMap(map));
        }
        if (object instanceof Iterable) {
            List<JsonValue> list = new ArrayList<>();
            for (Object item : (Iterable<?>) object) {
                list.add(wrap(item));
            }
            return new JsonValue(Collections.unmodifiableList(list));
        }
        if (object.getClass().isArray()) {
            List<JsonValue> list = new ArrayList<>();
            int length = java.lang.reflect.Array.getLength(object);
            for (int i = 0; i < length; i++) {
                list.add(wrap(java.lang.reflect.Array.get(object, i)));
            }
            return new JsonValue(Collections.unmodifiableList(list));
        }
        throw new JsonException("Illegal object: " + object);
    }

    /** Reads JSON text; null or empty text gives {@link #NULL}. */
    public static JsonValue parseString(String text) throws JsonException {
        if (text == null || text.isEmpty()) {
            return NULL;
        }
        try {
            return wrap(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    /** The values of a list, or null when this is not a list. */
    @SuppressWarnings("unchecked")
    public List<JsonValue> getList() {
        return value instanceof List ? (List<JsonValue>) value : null;
    }

    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    public boolean isNull() {
        return value == null;
    }

    @Override
    public JsonValue getPayload() {
        return this;
    }

    /** The JSON text; maps and lists are indented when pretty is true. */
    public String toFormattedString(Boolean pretty) {
        try {
            Object json = toOrgJson();
            boolean indent = Boolean.TRUE.equals(pretty);
            if (json instanceof JSONObject) {
                return indent ? ((JSONObject) json).toString(2) : json.toString();
            }
            if (json instanceof JSONArray) {
                return indent ? ((JSONArray) json).toString(2) : json.toString();
            }
            if (json instanceof String) {
                return JSONObject.quote((String) json);
            }
            if (json instanceof Number) {
                return JSONObject.numberToString((Number) json);
            }
            return String.valueOf(json);
        } catch (JSONException e) {
            return "";
        }
    }

    private Object toOrgJson() throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(((JsonValue) item).toOrgJson());
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put((String) entry.getKey(), ((JsonValue) entry.getValue()).toOrgJson());
            }
            return object;
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonValue)) {
            return false;
        }
        Object otherValue = ((JsonValue) other).value;
        if (value == null || otherValue == null) {
            return value == otherValue;
        }
        // Numbers compare by value whatever their Java type: 1 and 1L are the same JSON number.
        if (value instanceof Number && otherValue instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) otherValue).doubleValue();
        }
        return value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 17;
        }
        if (value instanceof Number) {
            return Double.hashCode(((Number) value).doubleValue());
        }
        return value.hashCode();
    }

    @Override
    public String toString() {
        return toFormattedString(Boolean.FALSE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    /** The entries of a map; a value that is no map throws JsonException. */
    @SuppressWarnings("unchecked")
    public JsonMap asMap() throws JsonException {
        if (value instanceof Map) {
            return new JsonMap((Map<String, JsonValue>) value);
        }
        throw new JsonException("Expected a map: " + this);
    }

    /** A new value holding the same content as the given one. */
    public static JsonValue copy(JsonValue other) {
        return new JsonValue(other.value);
    }

    /** Whether this value can't be stored as an attribute's value: a JSON null. */
    public boolean isInvalid() {
        return value == null;
    }
    /** The entries of a map, or an empty map when this is not a map. */
    @SuppressWarnings("unchecked")
    public JsonMap optMap() {
        if (value instanceof Map) {
            return new JsonMap((Map<String, JsonValue>) value);
        }
        return new JsonMap(Collections.<String, JsonValue>emptyMap());
    }

    /** The entries of a map; a value that is no map throws JsonException. */
    public JsonMap requireMap() throws JsonException {
        return asMap();
    }

    /** The boolean held, or the default when this is not a boolean. */
    public boolean getBoolean(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The string held, or null when this is not a string. */
    public String getString() {
        return value instanceof String ? (String) value : null;
    }
    /** The number held as a long, or the default when this is not a number. */
    public long asLong(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    /** The number held as an int, or the default when this is not a number. */
    public int asInt(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The number held as a double, or the default when this is not a number. */
    public double asDouble(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    /** The number held as a float, or the default when this is not a number. */
    public float asFloat(float defaultValue) {
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    /** The values of a list, or null when this is not a list. */
    public JsonList asList() {
        List<JsonValue> list = getList();
        return list == null ? null : new JsonList(list);
    }
    /** The values of a list; a value that is no list throws JsonException. */
    public JsonList requireList() throws JsonException {
        JsonList list = asList();
        if (list == null) {
            throw new JsonException("Expected a list: " + this);
        }
        return list;
    }

    /** The values of a list, or null when this is not a list. */
    public JsonList optList() {
        return asList();
    }

    /** The string held, or null when this is not a string. */
    public String optString() {
        return getString();
    }

    /** The string held; a value that is no string throws JsonException. */
    public String requireString() throws JsonException {
        String string = getString();
        if (string == null) {
            throw new JsonException("Expected a string: " + this);
        }
        return string;
    }


    /** The value held: a String, Boolean or Number as it is, a map as a JsonMap, a list as a JsonList, or null. */
    public Object getValue() {
        if (value instanceof Map) {
            return optMap();
        }
        if (value instanceof List) {
            return asList();
        }
        return value;
    }

    /** The number held as a long, or the default when this is not a number. */
    public long getLong(long defaultValue) {
        return asLong(defaultValue);
    }

    /** The map held, or null when this is not a map. */
    public JsonMap getMap() {
        return value instanceof Map ? optMap() : null;
    }
}
