package com.zoho.zsiqcore.av.model

/**
 * Stand-in for the chat SDK's audio/video core library (an AAR no registry here serves): only the
 * call configuration's sound set, which holds the local file of each call sound.
 */
class ZSIQConfigurations {
    class Sound(
        val ringtone: String?,
        val ping: String?,
        val buzz: String?,
        val onHold: String?,
        val waiting: String?,
        val shortNotification: String?,
    )
}
