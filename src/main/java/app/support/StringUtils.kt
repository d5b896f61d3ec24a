package app.support

/** Null-safe helpers for values the chat views read. */
object StringUtils {
    /** A missing number counts as 0. */
    @JvmStatic
    fun toIntOrZero(value: Int?): Int = value ?: 0

    /** A missing size counts as 0; a size is compared as a whole number (Int). */
    @JvmStatic
    fun toIntOrZero(value: Long?): Int = value?.toInt() ?: 0

    /** The value as a whole number (LiveChatUtil.getInteger); none, or one that is no number, counts as 0. */
    @JvmStatic
    fun toInt(value: Any?): Int = com.zoho.livechat.android.utils.LiveChatUtil.getInteger(value)

    /** The value as a whole number (LiveChatUtil.getLong); none, or one that is no number, counts as 0. */
    @JvmStatic
    fun toLong(value: Any?): Long = com.zoho.livechat.android.utils.LiveChatUtil.getLong(value)

    /** A missing text counts as empty. */
    @JvmStatic
    fun stringOrEmpty(value: String?): String = value ?: ""

    /** A missing size counts as 0. */
    @JvmStatic
    fun sizeOf(value: Long?): Long = value ?: 0L

    /** The number the text holds; no text, or one that is no number, counts as 0. */
    @JvmStatic
    fun toLongOrZero(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    /** An error code given as text; one that is no number is -1, the general error's code. */
    @JvmStatic
    fun parseErrorCode(code: String?): Int = code?.trim()?.toIntOrNull() ?: -1

    /** Whether the text is set and not empty. */
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Whether the text is set and not empty. */
    @JvmStatic
    fun isNotNullAndNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Whether there is text: not null and not only blanks. */
    fun checkText(text: String?): Boolean = !text.isNullOrBlank()

    /** A name as it is shown: HTML entities turned into characters and surrounding space dropped. */
    @JvmStatic
    fun getDisplayName(name: String): String = com.zoho.livechat.android.utils.LiveChatUtil.unescapeHtml(name).trim()

    /** The number, or 0 for null. */
    @JvmStatic
    fun valueOrZero(value: Int?): Int = value ?: 0

    /** The value, or 0 when it is null. */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /** The pieces joined into one text, in order. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it ?: "" }

    /** A caught outcome as the widget reports it; the same as app.outcome's toApiResult. */
    @JvmStatic
    fun <T> toApiResult(result: Result<T>): app.result.ApiResult<T> = app.outcome.toApiResult(result)
}
