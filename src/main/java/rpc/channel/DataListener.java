package rpc.channel;

import java.util.LinkedHashMap;

import json.JsonException;

/**
 * Callback that takes an int, a LinkedHashMap and a String, returns a result, and may throw
 * JsonException.
 */
public interface DataListener {
    Object request(int i, LinkedHashMap linkedHashMap, String str) throws JsonException;
}
