package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import za.JsonKey

@Keep
class Channel {
    @JsonKey("enabled")
    private val enabled: Boolean? = null

    @JsonKey("appname")
    private val appName: String? = null

    /**
     * Every property is nullable, so an absent or null JSON key yields null rather than failing to
     * parse. Callers must handle null for each one.
     */
    @Keep
    data class Resources(
        @JsonKey("app_name") val appName: String?,
        @JsonKey("article") val article: Article?,
        @JsonKey("code") val code: String?,
        @JsonKey("faq") val faq: Faq?
    ) {
        @Keep
        data class Article(
            @JsonKey("allow_likes") val allowLikes: Boolean?,
            @JsonKey("categorial_view") val categorialView: Boolean?,
            @JsonKey("custom_title") val customTitle: CustomTitle?,
            @JsonKey("default_language") val defaultLanguage: DefaultLanguage?,
            @JsonKey("enabled") val enabled: Boolean?,
            @JsonKey("merge_department") val mergeDepartment: Boolean?,
            @JsonKey("show_creator_image") val showCreatorImage: Boolean?,
            @JsonKey("sort_type") val sortType: String?
        ) {
            /**
             * There is one property per JSON key, and each key must match the server spelling
             * exactly. The spellings are mixed, as in "fa_IR", "pt_br" and "zh_tw", and both "he"
             * and "iw" appear as separate keys, so a lookup must check the exact key used.
             */
            @Keep
            data class CustomTitle(
                @JsonKey("ar") val ar: String?,
                @JsonKey("bg") val bg: String?,
                @JsonKey("bn") val bn: String?,
                @JsonKey("ca") val ca: String?,
                @JsonKey("cs") val cs: String?,
                @JsonKey("da") val da: String?,
                @JsonKey("de") val de: String?,
                @JsonKey("el") val el: String?,
                @JsonKey("en") val en: String?,
                @JsonKey("es") val es: String?,
                @JsonKey("fa_IR") val faIR: String?,
                @JsonKey("fi") val fi: String?,
                @JsonKey("fil") val fil: String?,
                @JsonKey("fr") val fr: String?,
                @JsonKey("ga") val ga: String?,
                @JsonKey("gu") val gu: String?,
                @JsonKey("he") val he: String?,
                @JsonKey("hi") val hi: String?,
                @JsonKey("hr") val hr: String?,
                @JsonKey("hu") val hu: String?,
                @JsonKey("hy") val hy: String?,
                @JsonKey("id") val id: String?,
                @JsonKey("it") val it: String?,
                @JsonKey("iw") val iw: String?,
                @JsonKey("ja") val ja: String?,
                @JsonKey("ka") val ka: String?,
                @JsonKey("kk") val kk: String?,
                @JsonKey("kn") val kn: String?,
                @JsonKey("ko") val ko: String?,
                @JsonKey("ml") val ml: String?,
                @JsonKey("mr") val mr: String?,
                @JsonKey("nb") val nb: String?,
                @JsonKey("nl") val nl: String?,
                @JsonKey("or") val or: String?,
                @JsonKey("pa") val pa: String?,
                @JsonKey("pl") val pl: String?,
                @JsonKey("pt") val pt: String?,
                @JsonKey("pt_br") val ptBr: String?,
                @JsonKey("ro") val ro: String?,
                @JsonKey("ru") val ru: String?,
                @JsonKey("sk") val sk: String?,
                @JsonKey("sl") val sl: String?,
                @JsonKey("sv") val sv: String?,
                @JsonKey("ta") val ta: String?,
                @JsonKey("te") val te: String?,
                @JsonKey("th") val th: String?,
                @JsonKey("tr") val tr: String?,
                @JsonKey("uk") val uk: String?,
                @JsonKey("uz") val uz: String?,
                @JsonKey("vi") val vi: String?,
                @JsonKey("zh") val zh: String?,
                @JsonKey("zh_tw") val zhTw: String?
            )
        }
    }
}
