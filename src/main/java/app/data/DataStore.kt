package app.data

import android.app.Application
import android.content.Context
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import json.JsonKey

/**
 * The chat widget's settings as the SDK keeps them on the device, in the application's
 * preferences: the channel (the widget's settings as the server sent them) is kept as JSON.
 */
class DataStore(private val application: Application) {

    private val preferences get() = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The stored channel, or null while none is stored; a stored value that is no channel throws. */
    fun getChannel(): Channel? = preferences.getString(CHANNEL, null)?.let { gson.fromJson(it, Channel::class.java) }

    companion object {
        const val PREFERENCES = "siq_data_store"
        const val CHANNEL = "channel"

        /** Reads each field under the JSON name its JsonKey gives, else under its own name. */
        private val gson: Gson = GsonBuilder()
            .setFieldNamingStrategy(FieldNamingStrategy { field -> field.getAnnotation(JsonKey::class.java)?.value ?: field.name })
            .create()
    }
}
