// Stand-in for an obfuscated class of Airship's JSON support (not published under this name): one
// JSON value (null, boolean, number, string, list, map or something with a JSON form). L wraps a
// value, D writes its JSON text, z parses JSON text; B, x, w, A, y, d, q, e, f and g read the value as
// a map, list, string, boolean or number.
package zc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.json.JSONObject;

public final class g_2 {
    public static final g_2 NULL = new g_2(null);

    /** The JSON null under its other shrunk name. */
    public static final g_2 B = NULL;

    private final Object value;

    private g_2(Object value) {
        this.value = value;
    }

    public static g_2 L(Object object) {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof g_2) {
            return (g_2) object;
        }
        if (object instanceof f_2) {
            g_2 json = ((f_2) object).a();
            return json == null ? NULL : json;
        }
        if (object instanceof String || object instanceof Boolean || object instanceof Number
                || object instanceof Character) {
            if (object instanceof Double && (((Double) object).isNaN() || ((Double) object).isInfinite())) {
                throw new IllegalArgumentException("Invalid JSON number: " + object);
            }
            return new g_2(object instanceof Character ? object.toString() : object);
        }
        if (object instanceof Map) {
            Map<String, g_2> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (entry.getKey() == null) {
                    throw new IllegalArgumentException("A JSON map key is null");
                }
                map.put(entry.getKey().toString(), L(entry.getValue()));
            }
            return new g_2(map);
        }
        if (object instanceof Collection) {
            List<g_2> list = new ArrayList<>();
            for (Object item : (Collection<?>) object) {
                list.add(L(item));
            }
            return new g_2(list);
        }
        throw new IllegalArgumentException("Not a JSON value: " + object.getClass());
    }

    /** Reads JSON text; null or empty text gives NULL, text that is no JSON throws a_2. */
    public static g_2 z(String text) throws a_2 {
        if (text == null || text.isEmpty()) {
            return NULL;
        }
        try {
            return L(plain(new org.json.JSONTokener(text).nextValue()));
        } catch (org.json.JSONException | IllegalArgumentException e) {
            throw new a_2("Unable to parse string", e);
        }
    }

    private static Object plain(Object parsed) throws org.json.JSONException {
        if (parsed instanceof JSONObject) {
            JSONObject object = (JSONObject) parsed;
            Map<String, Object> map = new LinkedHashMap<>();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (parsed instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) parsed;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return parsed;
    }

    /** The map this value holds; a_2 when it is not a map. */
    @SuppressWarnings("unchecked")
    public c B() throws a_2 {
        if (!(value instanceof Map)) {
            throw new a_2("Expected a map: " + this, 0);
        }
        return new c((Map<String, g_2>) value);
    }

    /** The map this value holds, or an empty map. */
    @SuppressWarnings("unchecked")
    public c x() {
        return new c(value instanceof Map ? (Map<String, g_2>) value : null);
    }

    /** The list this value holds, or an empty list. */
    @SuppressWarnings("unchecked")
    public b_2 w() {
        return new b_2(value instanceof List ? (List<g_2>) value : null);
    }

    /** The list this value holds; a_2 when it is not a list. */
    @SuppressWarnings("unchecked")
    public b_2 A() throws a_2 {
        if (!(value instanceof List)) {
            throw new a_2("Expected a list: " + this, 0);
        }
        return new b_2((List<g_2>) value);
    }

    /** The string this value holds, or an empty string. */
    public String y() {
        return value instanceof String ? (String) value : "";
    }

    public boolean d(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public long q(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public double e(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public float f(float defaultValue) {
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public int g(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The JSON text; pretty adds line breaks and indents. */
    public String D(boolean pretty) {
        StringBuilder out = new StringBuilder();
        write(out, pretty, 0);
        return out.toString();
    }

    private void write(StringBuilder out, boolean pretty, int depth) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            out.append(JSONObject.quote((String) value));
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                newLine(out, pretty, depth + 1);
                out.append(JSONObject.quote((String) entry.getKey())).append(pretty ? ": " : ":");
                ((g_2) entry.getValue()).write(out, pretty, depth + 1);
            }
            if (!first) {
                newLine(out, pretty, depth);
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                newLine(out, pretty, depth + 1);
                ((g_2) item).write(out, pretty, depth + 1);
            }
            if (!first) {
                newLine(out, pretty, depth);
            }
            out.append(']');
        } else {
            out.append(value);
        }
    }

    private static void newLine(StringBuilder out, boolean pretty, int depth) {
        if (pretty) {
            out.append('\n');
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && Objects.equals(value, ((g_2) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return D(false);
    }

    /** Wraps a value like L, giving NULL for what is no JSON value. */
    public static g_2 E(Object object) {
        try {
            return L(object);
        } catch (IllegalArgumentException e) {
            return NULL;
        }
    }

    /** This value's JSON form: itself. */
    public g_2 a() {
        return this;
    }

    /** Whether this is the JSON null. */
    public boolean v() {
        return value == null;
    }
    /** The value as a string (C); any other value is an error. */
    public String C() throws a_2 {
        String text = y();
        if (text == null) {
            throw new a_2("Expected string: " + this);
        }
        return text;
    }
}
