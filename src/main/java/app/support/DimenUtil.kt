/*
 * Converts dp to pixels by the system display density, rounding to the nearest whole pixel
 * everywhere except dpToPxFloat; for example 3 dp at density 2.625 is 7.875 and rounds to 8. It
 * also maps a failed call's error code onto one of the widget's error objects by searching a fixed
 * list and falling back by the call's source, and it draws section titles and information lines as
 * text nodes. The conversions read Resources.getSystem(), so they need no context.
 */
package app.support

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes in pixels. */
object DimenUtil {
    /** Density-independent pixels to whole pixels, by the screen's density. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The same whole pixels as [toPx], under the name the chat's rows use. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(dp)

    /** A fractional dp (such as 1.5) to whole pixels, by the screen's density. */
    @JvmStatic
    fun floatDpToPx(dp: Float): Int = units.DisplayUnits.dpToPx(dp)

    /** The same whole pixels as [floatDpToPx], under the name the chat's suggestion cards use. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = floatDpToPx(dp)

    /** Density-independent pixels to pixels, unrounded. */
    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** The errors a call of the widget can end with, each known by its code. */
    private val knownErrors: List<app.errors.ErrorCode> by lazy {
        // Built once, on the first mapError call. Search order matters: when two errors share a
        // code, the one listed first wins.
        listOf(
            app.errors.AccessDeniedToInitiateChatError.INSTANCE,
            app.errors.AlreadyEndedError.INSTANCE,
            app.errors.CannotCreateConversationEmbedOfflineError.INSTANCE,
            app.errors.ChatOperationNotAvailableError.INSTANCE,
            app.errors.ConnectedChatCannotBeMissedError.INSTANCE,
            app.errors.ConversationAlreadyCreatedError.INSTANCE,
            app.errors.EmailFieldMandatoryError.INSTANCE,
            app.errors.FileUploadSizeLimitExceededError.INSTANCE,
            app.errors.FormContextCompletedError.INSTANCE,
            app.errors.FormContextDepartmentStatusDiffersError.INSTANCE,
            app.errors.FormContextInvalidDataTypeError.INSTANCE,
            app.errors.GeneralNoticeError.INSTANCE,
            app.errors.InvalidCustomSecretFieldsError.INSTANCE,
            app.errors.InvalidFileTypeError.INSTANCE,
            app.errors.LeaveAsMissedEmbedOnlineError.INSTANCE,
            app.errors.MentionedDepartmentNotMappedError.INSTANCE,
            app.errors.MessageAlreadyDeliveredError.INSTANCE,
            app.errors.MessageSendingFailedEmptyError.INSTANCE,
            app.errors.MessageSendingFailedError.INSTANCE,
            app.errors.MobileSessionUnavailableError.INSTANCE,
            app.errors.NameFieldMandatoryError.INSTANCE,
            app.errors.NoConversationDetailsFoundError.INSTANCE,
            app.errors.OngoingContextNotFoundError.INSTANCE,
            app.errors.OperatorNotInDepartmentError.INSTANCE,
            app.errors.PhoneFieldMandatoryError.INSTANCE,
            app.errors.ResourceLimitReachedError.INSTANCE,
            app.errors.SessionUnavailableError.INSTANCE,
            app.errors.TooManyRequestsError.INSTANCE,
            app.errors.TriggerNotAvailableError.INSTANCE
        )
    }

    /**
     * The widget's error of the failed call's code (codes below 0 name no one error); a code none
     * has gives the general error of
     * the call's source (a failure for the conversations' and messages' calls, else the general
     * error).
     */
    @JvmStatic
    fun mapError(
        error: com.zoho.livechat.android.modules.common.result.SalesIQResult.Error,
        source: app.errors.ErrorSource
    ): app.errors.ErrorCode =
        knownErrors.firstOrNull { it.code >= 0 && it.code == error.code }
            ?: when (source) {
                // Fallback for codes no listed error has: a Conversations or Messages call gets
                // GeneralFailure, any other source GeneralError. An unknown code from Messages
                // gives GeneralFailure, and a negative code always lands here because of the
                // it.code >= 0 test.
                app.errors.ErrorSource.Conversations, app.errors.ErrorSource.Messages -> app.errors.GeneralFailure.INSTANCE
                else -> app.errors.GeneralError.INSTANCE
            }
    /** mapError, under the name the pre-chat form's view model calls it by. */
    @JvmStatic
    fun toErrorCode(error: com.zoho.livechat.android.modules.common.result.SalesIQResult.Error, source: app.errors.ErrorSource): app.errors.ErrorCode =
        mapError(error, source)

    /** As mapError, for the widget's error of a failed ApiResult. */
    @JvmStatic
    fun toErrorCode(error: app.result.LanlaNixError, source: app.errors.ErrorSource): app.errors.ErrorCode =
        mapError(com.zoho.livechat.android.modules.common.result.SalesIQResult.Error(error.code, error.message), source)

    /** A section's title: a text node in [modifier]. */
    @JvmStatic
    fun SectionTitle(modifier: androidx.compose.ui.Modifier, title: String, composer: runtime.RuntimeComposer, changed: Int) {
        // Passes the title, modifier, composer and changed flags through; every other argument of
        // TextComponents.Text is a fixed literal, so all titles are drawn alike.
        textui.TextComponents.Text(title, modifier, null, 0L, null, null, 0L, 0L, 0, false, 1, 1, null, composer, changed, 0, 0b1011_1111_1100)
    }

    /**
     * A line of information: a text node in [modifier] (bit 1 of [defaults]: none given, the plain
     * modifier).
     */
    @JvmStatic
    fun InfoText(modifier: androidx.compose.ui.Modifier?, text: String, composer: runtime.RuntimeComposer, changed: Int, defaults: Int) {
        // Bit 1 of defaults wins over a given modifier: with defaults 1 and a padded modifier the
        // text still gets the plain Modifier, and a null modifier gives the plain one too.
        val applied = if ((defaults and 1) != 0 || modifier == null) androidx.compose.ui.Modifier else modifier
        // Same call as SectionTitle except for a few fixed literals, so information lines and
        // titles differ only by those.
        textui.TextComponents.Text(text, applied, null, 0L, null, null, 0L, 0L, 0, true, 0, 1, null, composer, changed, 0, 0b1111_1111_1100)
    }
}
