package util

import com.google.gson.Gson
import java.lang.reflect.Type

/** Reads the JSON text as the (generic) type; null when it is no JSON of that type. */
fun parseJsonWithType(gson: Gson, json: String?, type: Type): Any? =
    if (json == null) null else runCatching { gson.fromJson<Any?>(json, type) }.getOrNull()
