package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import za.JsonKey

@Keep
data class Channel(
    val resources : Resources
){
    /**
     * The article defaults to null, so a missing article shows up as null and never as an empty
     * object. Callers must null-check before reading any title.
     */
    @Keep
    data class Resources(
        val article: Article? = null,
    ) {
        /**
         * customTitle is optional too. Each language entry inside it is also nullable, so a
         * missing translation is null, not an empty string. Some keys carry a region with an
         * underscore (fa_IR, pt_br, zh_tw), and he and iw are separate fields. A lookup must
         * choose the exact key and should not expect one to fill in for the other.
         */
        @Keep
        data class Article(
            val customTitle: CustomTitle? = null,
        ){
            // Localized title text, one entry per language code.
            @Keep
            data class CustomTitle(
                @JsonKey("ar") val ar: String? = null,
                @JsonKey("bg") val bg: String? = null,
                @JsonKey("bn") val bn: String? = null,
                @JsonKey("ca") val ca: String? = null,
                @JsonKey("cs") val cs: String? = null,
                @JsonKey("da") val da: String? = null,
                @JsonKey("de") val de: String? = null,
                @JsonKey("el") val el: String? = null,
                @JsonKey("en") val en: String? = null,
                @JsonKey("es") val es: String? = null,
                @JsonKey("fa_IR") val faIR: String? = null,
                @JsonKey("fi") val fi: String? = null,
                @JsonKey("fil") val fil: String? = null,
                @JsonKey("fr") val fr: String? = null,
                @JsonKey("ga") val ga: String? = null,
                @JsonKey("gu") val gu: String? = null,
                @JsonKey("he") val he: String? = null,
                @JsonKey("hi") val hi: String? = null,
                @JsonKey("hr") val hr: String? = null,
                @JsonKey("hu") val hu: String? = null,
                @JsonKey("hy") val hy: String? = null,
                @JsonKey("id") val id: String? = null,
                @JsonKey("it") val it: String? = null,
                @JsonKey("iw") val iw: String? = null,
                @JsonKey("ja") val ja: String? = null,
                @JsonKey("ka") val ka: String? = null,
                @JsonKey("kk") val kk: String? = null,
                @JsonKey("kn") val kn: String? = null,
                @JsonKey("ko") val ko: String? = null,
                @JsonKey("ml") val ml: String? = null,
                @JsonKey("mr") val mr: String? = null,
                @JsonKey("nb") val nb: String? = null,
                @JsonKey("nl") val nl: String? = null,
                @JsonKey("or") val or: String? = null,
                @JsonKey("pa") val pa: String? = null,
                @JsonKey("pl") val pl: String? = null,
                @JsonKey("pt") val pt: String? = null,
                @JsonKey("pt_br") val ptBr: String? = null,
                @JsonKey("ro") val ro: String? = null,
                @JsonKey("ru") val ru: String? = null,
                @JsonKey("sk") val sk: String? = null,
                @JsonKey("sl") val sl: String? = null,
                @JsonKey("sv") val sv: String? = null,
                @JsonKey("ta") val ta: String? = null,
                @JsonKey("te") val te: String? = null,
                @JsonKey("th") val th: String? = null,
                @JsonKey("tr") val tr: String? = null,
                @JsonKey("uk") val uk: String? = null,
                @JsonKey("uz") val uz: String? = null,
                @JsonKey("vi") val vi: String? = null,
                @JsonKey("zh") val zh: String? = null,
                @JsonKey("zh_tw") val zhTw: String? = null,
            )
        }
    }
}
