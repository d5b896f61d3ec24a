package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import json.JsonKey

@Keep
class Channel {

    /**
     * Every field is nullable, so a key missing from the payload leaves null. Callers must not
     * read null as false or as an empty string.
     */
    @JsonKey("enabled")
    private val enabled: Boolean? = null

    @JsonKey("language")
    private val language: String? = null

    @Keep
    class Resources {

        @JsonKey("code")
        private val code: String? = null

        @Keep
        class Article {

            @JsonKey("enabled")
            private val enabled: Boolean? = null

            /**
             * This class pairs a language code with an enabled flag. Neither value is required.
             */
            @Keep
            data class DefaultLanguage(
                @JsonKey("code")
                val code: String?,
                @JsonKey("enabled")
                val enabled: Boolean?
            )
        }

        @Keep
        data class Faq(
            @JsonKey("allow_likes")
            val allowLikes: Boolean?,

            @JsonKey("categorial_view")
            val categorialView: Boolean?,

            @JsonKey("custom_title")
            val customTitle: CustomTitle?,

            @JsonKey("default_language")
            val defaultLanguage: DefaultLanguage?,

            @JsonKey("enabled")
            val enabled: Boolean?,

            @JsonKey("merge_department")
            val mergeDepartment: Boolean?,

            @JsonKey("show_creator_image")
            val showCreatorImage: Boolean?,

            @JsonKey("sort_type")
            val sortType: String?
        ) {

            /**
             * There is one optional title per locale key. The JSON key string is what must match
             * the payload, so a property can be renamed freely. Some keys use underscores while
             * their properties use camelCase, for example "pt_br" and ptBr. "he" and "iw" are
             * separate keys, so either may be filled.
             */
            @Keep
            data class CustomTitle(
                @JsonKey("ar") val ar : String?,
                @JsonKey("bg") val bg : String?,
                @JsonKey("bn") val bn : String?,
                @JsonKey("ca") val ca : String?,
                @JsonKey("cs") val cs : String?,
                @JsonKey("da") val da : String?,
                @JsonKey("de") val de : String?,
                @JsonKey("el") val el : String?,
                @JsonKey("en") val en : String?,
                @JsonKey("es") val es : String?,
                @JsonKey("fa_IR") val faIR : String?,
                @JsonKey("fi") val fi : String?,
                @JsonKey("fil") val fil : String?,
                @JsonKey("fr") val fr : String?,
                @JsonKey("ga") val ga : String?,
                @JsonKey("gu") val gu : String?,
                @JsonKey("he") val he : String?,
                @JsonKey("hi") val hi : String?,
                @JsonKey("hr") val hr : String?,
                @JsonKey("hu") val hu : String?,
                @JsonKey("hy") val hy : String?,
                @JsonKey("id") val id : String?,
                @JsonKey("it") val it : String?,
                @JsonKey("iw") val iw : String?,
                @JsonKey("ja") val ja : String?,
                @JsonKey("ka") val ka : String?,
                @JsonKey("kk") val kk : String?,
                @JsonKey("kn") val kn : String?,
                @JsonKey("ko") val ko : String?,
                @JsonKey("ml") val ml : String?,
                @JsonKey("mr") val mr : String?,
                @JsonKey("nb") val nb : String?,
                @JsonKey("nl") val nl : String?,
                @JsonKey("or") val or : String?,
                @JsonKey("pa") val pa : String?,
                @JsonKey("pl") val pl : String?,
                @JsonKey("pt") val pt : String?,
                @JsonKey("pt_br") val ptBr : String?,
                @JsonKey("ro") val ro : String?,
                @JsonKey("ru") val ru : String?,
                @JsonKey("sk") val sk : String?,
                @JsonKey("sl") val sl : String?,
                @JsonKey("sv") val sv : String?,
                @JsonKey("ta") val ta : String?,
                @JsonKey("te") val te : String?,
                @JsonKey("th") val th : String?,
                @JsonKey("tr") val tr : String?,
                @JsonKey("uk") val uk : String?,
                @JsonKey("uz") val uz : String?,
                @JsonKey("vi") val vi : String?,
                @JsonKey("zh") val zh : String?,
                @JsonKey("zh_tw") val zhTw : String?
                )
        }
    }
}
