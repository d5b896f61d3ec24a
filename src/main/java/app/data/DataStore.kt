/*
 * Keeps the widget's settings in the siq_data_store preferences file and decodes the stored
 * channel JSON with a Gson set up for JsonKey names. Every accessor reads the preferences afresh,
 * so an instance holds no state and getInstance can build a new one each call. Decoding a channel
 * passes through two factories: JsonKeyAlternates copies an alternate key's value under the main
 * key before normal decoding, and JsonKeyEnums maps enum constants to their JsonKey names. The
 * typed getters wrap what they read in ApiResult, and write gathers puts and removals in one
 * editor.
 */
package app.data

import android.app.Application
import android.content.Context
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import json.JsonKey

/**
 * The chat widget's settings as the SDK keeps them on the device, in the application's
 * preferences: the channel (the widget's settings as the server sent them) is kept as JSON.
 */
class DataStore(private val application: Application) {

    /**
     * A getter rather than a stored field, so the preferences are fetched from the application on
     * each use.
     */
    private val preferences get() = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The stored channel, or null while none is stored; a stored value that is no channel throws. */
    fun getChannel(): Channel? = preferences.getString(CHANNEL, null)?.let { gson.fromJson(it, Channel::class.java) }

    /**
     * The widget's settings as the server sent them (the stored channel's JSON, under the server's
     * names such as "message_actions"), or null while none is stored.
     */
    fun getConfiguration(): JsonObject? = preferences.getString(CHANNEL, null)?.let { JsonParser.parseString(it).asJsonObject }

    /** Whether the channel lets the visitor see that messages were read (its "read_receipt"); off while no channel is stored. */
    fun isReadEnabled(): Boolean = getChannel()?.readReceipt == true

    /** The visitor's token the server's files are fetched with, or null while none is stored. */
    fun getAuthToken(): String? = preferences.getString(AUTH_TOKEN, null)

    companion object {
        const val PREFERENCES = "siq_data_store"

        /** The data store over the application's preferences (it keeps nothing itself: each is the same store). */
        @JvmStatic
        fun getInstance(application: Application): DataStore = DataStore(application)
        // Keys within the preferences file; changing them leaves values already stored under the
        // old names unread.
        const val AUTH_TOKEN = "auth_token"
        const val CHANNEL = "channel"

        /** Reads each field under the JSON name its JsonKey gives, else under its own name. */
        private val gson: Gson = GsonBuilder()
            .setFieldNamingStrategy(FieldNamingStrategy { field -> field.getAnnotation(JsonKey::class.java)?.value ?: field.name })
            .registerTypeAdapterFactory(JsonKeyEnums)
            .registerTypeAdapterFactory(JsonKeyAlternates)
            .create()
    }

    /** Reads a field whose JsonKey gives other names under the first of them the JSON holds, when it lacks the main one. */
    private object JsonKeyAlternates : TypeAdapterFactory {
        /**
         * Only the class's own declared fields are scanned, not inherited ones; returning null
         * lets Gson use its next factory for types without alternates.
         */
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val keys = type.rawType.declaredFields.mapNotNull { it.getAnnotation(JsonKey::class.java) }.filter { it.alternate.isNotEmpty() }
            if (keys.isEmpty()) return null
            // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
            // use without it and the lookup does not loop back here.
            val delegate = gson.getDelegateAdapter(this, type)
            val elements = gson.getAdapter(JsonElement::class.java)
            return object : TypeAdapter<T>() {
                // Writing is left to the delegate, so output uses the main names only.
                override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

                override fun read(input: JsonReader): T? {
                    // The whole value is read as a tree first so keys can be added before
                    // decoding.
                    val tree = elements.read(input)
                    if (tree.isJsonObject) {
                        val json = tree.asJsonObject
                        for (key in keys) {
                            // Example: main name "name", alternates ["title", "label"]; JSON
                            // {"label":"x"} gains "name":"x"; with both title and label present,
                            // title wins as the first listed; if "name" already exists nothing
                            // changes.
                            if (!json.has(key.value)) key.alternate.firstOrNull { json.has(it) }?.let { json.add(key.value, json.get(it)) }
                        }
                    }
                    // A tree that is not an object is passed to the delegate unchanged.
                    return delegate.fromJsonTree(tree)
                }
            }
        }
    }

    /** Reads an enum constant under the JSON name its JsonKey gives (such as "audio_call"), else under its own name. */
    private object JsonKeyEnums : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            // Enums without an annotated constant get null here and keep Gson's default enum
            // handling.
            if (!raw.isEnum || raw.fields.none { it.isEnumConstant && it.isAnnotationPresent(JsonKey::class.java) }) return null
            // Maps each JSON name to its constant, e.g. a constant annotated "audio_call" is found
            // under audio_call, others under their own names; on a clash associate keeps the last.
            val byName = raw.fields.filter { it.isEnumConstant }
                .associate { (it.getAnnotation(JsonKey::class.java)?.value ?: it.name) to it.get(null) }
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    // Writes the matching constant's name; a null value matches no entry and is
                    // written as JSON null.
                    out.value(byName.entries.firstOrNull { it.value == value }?.key)
                }

                override fun read(input: JsonReader): T? {
                    if (input.peek() == JsonToken.NULL) {
                        input.nextNull()
                        return null
                    }
                    // A name with no constant decodes to null instead of failing.
                    return byName[input.nextString()] as T?
                }
            }
        }
    }

    /** Whether a setting is stored under name. */
    fun contains(name: String): app.result.ApiResult<Boolean> = app.result.ApiResult(preferences.contains(name))

    /** The flag stored under name, or defaultValue while none is. */
    fun getBoolean(name: String, defaultValue: Boolean): app.result.ApiResult<Boolean> =
        app.result.ApiResult(preferences.getBoolean(name, defaultValue))

    /** The number stored under name, or defaultValue while none is. */
    fun getLong(defaultValue: Long, name: String): app.result.ApiResult<Long> =
        app.result.ApiResult(preferences.getLong(name, defaultValue))

    /** The text stored under the key's name, or defaultValue while none is. */
    fun getString(key: Any, defaultValue: String?): app.result.ApiResult<String?> =
        app.result.ApiResult(preferences.getString(key.toString(), defaultValue))

    /** The set of texts stored under the key's name, or null while none is. */
    fun getStringSet(key: Any): app.result.ApiResult<Set<String>?> =
        app.result.ApiResult(preferences.getStringSet(key.toString(), null))

    fun remove(name: String) {
        // apply updates the in-memory preferences at once and writes the file in the background.
        preferences.edit().remove(name).apply()
    }

    /**
     * Stores each value under its name (a null value removes the setting); with immediately the
     * write is done before this returns, else it is finished in the background.
     */
    fun write(values: Map<String, Any?>, immediately: Boolean) {
        // All changes go through one editor, so they are applied together.
        val editor = preferences.edit()
        for ((name, value) in values) {
            // Sets are stored as string sets of each element's text; any other type is stored as
            // text, e.g. 1.5 becomes "1.5".
            when (value) {
                null -> editor.remove(name)
                is Boolean -> editor.putBoolean(name, value)
                is Long -> editor.putLong(name, value)
                is Int -> editor.putInt(name, value)
                is Set<*> -> editor.putStringSet(name, value.map { it.toString() }.toSet())
                else -> editor.putString(name, value.toString())
            }
        }
        if (immediately) editor.commit() else editor.apply()
    }
}
