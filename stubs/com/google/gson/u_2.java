// Stand-in for com.google.gson.u_2, an obfuscated interface of a shrunk copy of Gson: the context a
// tree deserializer reads nested values with.
package com.google.gson;

import java.lang.reflect.Type;

public interface u_2 {
    Object fromJsonTree(JsonElement json, Type type);
}
