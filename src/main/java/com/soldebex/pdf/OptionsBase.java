/*
 * Fills one dictionary, mDict: the JSON constructor maps each top-level value to a typed Obj
 * through the put helpers, and getHandle hands out that dictionary's handle.
 */
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Options kept as entries of one dictionary (mDict), set by the put methods or read from a JSON
 * object given to the constructor (booleans, numbers and strings; JSON null gives a null entry).
 */
public abstract class OptionsBase {
    /**
     * Initialised before any constructor body runs, so the JSON constructor can already put into
     * it.
     */
    protected final Obj mDict = Obj.createDict();

    public OptionsBase() {
    }

    public OptionsBase(String json) {
        try {
            // Text that does not parse as a JSON object throws JSONException here, before any
            // entry is put; it is rethrown below.
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Boolean) {
                    putBool(key, (Boolean) value);
                } else if (value instanceof Number) {
                    // Every number becomes a double, so 3 is stored as 3.0.
                    putNumber(key, ((Number) value).doubleValue());
                } else if (value instanceof String) {
                    putText(key, (String) value);
                } else if (value == JSONObject.NULL) {
                    mDict.put(key, Obj.createNull());
                } else {
                    // Nested objects and arrays land here, so {"a":{}} throws; this exception is
                    // not caught by the catch below.
                    throw new IllegalArgumentException("Unsupported option " + key + ": " + value);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Options are not a JSON object: " + json, e);
        }
    }

    /** The handle of the dictionary that holds the options. */
    public long getHandle() {
        return mDict.__GetHandle();
    }

    protected Obj putBool(String key, boolean value) {
        return mDict.put(key, Obj.createBool(value));
    }

    protected Obj putNumber(String key, double value) {
        return mDict.put(key, Obj.createNumber(value));
    }

    protected Obj putText(String key, String value) {
        return mDict.put(key, Obj.createText(value));
    }
}
