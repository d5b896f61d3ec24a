package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import json.JsonKey

// The FAQ resource's custom title holds the localized title text for each supported language.
@Keep
class Channel {

    @Keep
    class Resources {

        /**
         * Faq here only holds CustomTitle; its title text is read per language from that class.
         */
        @Keep
        class Faq {

            /**
             * JSON keys are not all bare language codes: "fa_IR", "pt_br" and "zh_tw" carry a
             * region suffix, and the Kotlin names drop the underscore, so match new entries on the
             * JsonKey string, not the property name.
             */
            @Keep
            data class CustomTitle(
                @field:JsonKey("ar") val ar: String? = null,
                @field:JsonKey("bg") val bg: String? = null,
                @field:JsonKey("bn") val bn: String? = null,
                @field:JsonKey("ca") val ca: String? = null,
                @field:JsonKey("cs") val cs: String? = null,
                @field:JsonKey("da") val da: String? = null,
                @field:JsonKey("de") val de: String? = null,
                @field:JsonKey("el") val el: String? = null,
                @field:JsonKey("en") val en: String? = null,
                @field:JsonKey("es") val es: String? = null,
                @field:JsonKey("fa_IR") val faIR: String? = null,
                @field:JsonKey("fi") val fi: String? = null,
                @field:JsonKey("fil") val fil: String? = null,
                @field:JsonKey("fr") val fr: String? = null,
                @field:JsonKey("ga") val ga: String? = null,
                @field:JsonKey("gu") val gu: String? = null,
                @field:JsonKey("he") val he: String? = null,
                @field:JsonKey("hi") val hi: String? = null,
                @field:JsonKey("hr") val hr: String? = null,
                @field:JsonKey("hu") val hu: String? = null,
                @field:JsonKey("hy") val hy: String? = null,
                @field:JsonKey("id") val id: String? = null,
                @field:JsonKey("it") val it: String? = null,
                @field:JsonKey("iw") val iw: String? = null,
                @field:JsonKey("ja") val ja: String? = null,
                @field:JsonKey("ka") val ka: String? = null,
                @field:JsonKey("kk") val kk: String? = null,
                @field:JsonKey("kn") val kn: String? = null,
                @field:JsonKey("ko") val ko: String? = null,
                @field:JsonKey("ml") val ml: String? = null,
                @field:JsonKey("mr") val mr: String? = null,
                @field:JsonKey("nb") val nb: String? = null,
                @field:JsonKey("nl") val nl: String? = null,
                @field:JsonKey("or") val or: String? = null,
                @field:JsonKey("pa") val pa: String? = null,
                @field:JsonKey("pl") val pl: String? = null,
                @field:JsonKey("pt") val pt: String? = null,
                @field:JsonKey("pt_br") val ptBr: String? = null,
                @field:JsonKey("ro") val ro: String? = null,
                @field:JsonKey("ru") val ru: String? = null,
                @field:JsonKey("sk") val sk: String? = null,
                @field:JsonKey("sl") val sl: String? = null,
                @field:JsonKey("sv") val sv: String? = null,
                @field:JsonKey("ta") val ta: String? = null,
                @field:JsonKey("te") val te: String? = null,
                @field:JsonKey("th") val th: String? = null,
                @field:JsonKey("tr") val tr: String? = null,
                @field:JsonKey("uk") val uk: String? = null,
                @field:JsonKey("uz") val uz: String? = null,
                @field:JsonKey("vi") val vi: String? = null,
                @field:JsonKey("zh") val zh: String? = null,
                @field:JsonKey("zh_tw") val zhTw: String? = null
            )
        }
    }
}
