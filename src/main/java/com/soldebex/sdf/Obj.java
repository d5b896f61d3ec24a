/*
 * Holds either a scalar in value or a map in entries, set once by a create method; the typed
 * getters and dictionary methods check which is present and throw IllegalStateException on a
 * mismatch.
 */
package com.soldebex.sdf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A document object: null, a boolean, a number, a text string or a dictionary of named objects.
 * Each object has its own handle, a number that stays the same for the object's life.
 */
public class Obj {
    /**
     * Shared by all objects and starting at 1, so handles run 1, 2, 3 and none is 0; the atomic
     * counter keeps them distinct across threads.
     */
    private static final AtomicLong HANDLES = new AtomicLong(1);

    private final long handle = HANDLES.getAndIncrement();
    private final Object value;
    private final Map<String, Obj> entries;

    private Obj(Object value, Map<String, Obj> entries) {
        this.value = value;
        this.entries = entries;
    }

    public static Obj createNull() {
        return new Obj(null, null);
    }

    public static Obj createBool(boolean value) {
        return new Obj(value, null);
    }

    public static Obj createNumber(double value) {
        return new Obj(value, null);
    }

    public static Obj createText(String value) {
        return new Obj(value, null);
    }

    public static Obj createDict() {
        // A LinkedHashMap keeps entries in first-put order; replacing a key keeps its place.
        return new Obj(null, new LinkedHashMap<>());
    }

    public long __GetHandle() {
        return handle;
    }

    public boolean isNull() {
        // createText(null) also leaves both fields null, so it reads as null here too.
        return value == null && entries == null;
    }

    public boolean isDict() {
        return entries != null;
    }

    /** The entry under key of this dictionary; null when there is none. */
    public Obj findObj(String key) {
        return dict().get(key);
    }

    /** Puts the entry under key, replacing an earlier one. */
    public Obj put(String key, Obj obj) {
        dict().put(key, obj);
        return obj;
    }

    public boolean getBool() {
        // instanceof is false for null, so a null Obj throws here as well.
        if (!(value instanceof Boolean)) {
            throw new IllegalStateException("Obj is not a boolean");
        }
        return (Boolean) value;
    }

    public double getNumber() {
        if (!(value instanceof Double)) {
            throw new IllegalStateException("Obj is not a number");
        }
        return (Double) value;
    }

    public String getAsPDFText() {
        if (!(value instanceof String)) {
            throw new IllegalStateException("Obj is not a string");
        }
        return (String) value;
    }

    /**
     * Guard shared by findObj and put: a non-dictionary throws IllegalStateException before any
     * map access.
     */
    private Map<String, Obj> dict() {
        if (entries == null) {
            throw new IllegalStateException("Obj is not a dictionary");
        }
        return entries;
    }
}
