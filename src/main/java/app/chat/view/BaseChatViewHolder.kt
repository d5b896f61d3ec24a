/*
 * Base view holder for chat rows in a RecyclerView: it gives each row a ripple background when
 * built and offers two binders that read the mutable chat field. bindUserDp shows a placeholder
 * icon, then looks for a name-based image source or an operator avatar URL and passes what it
 * finds to ImageLoader. bindTime turns the gap between now and the chat's last message time into a
 * relative label or a date difference. The chat field must be set before either binder runs,
 * because both read it when called.
 */
package app.chat.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarUrlBuilder
import app.di.ServiceLocator
import app.chat.jobs.ChatRepository
import app.chat.ui4.ChatViewHolder
import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import app.init.InitHelper
import app.image.ImageLoader
import app.resources.ResourceUtils
import app.common.ColorUtils
import app.support.StringUtils
import app.support.applyRippleBackgroundDefaults
import app.text.TextNormalizer
import app.theme.ThemeUtil
import time.TimeUtil
import com.soldebex.pdftronflutter.helpers.a_2
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

abstract class BaseChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView
    /**
     * Read fresh by each binder call, so it must be set before binding. Null is allowed and leads
     * to the default icon path and no time update.
     */
    var chat: SalesIQChat? = null

    val viewContext get() = rootView.context

    /**
     * A failure while styling the background is logged and ignored, so building the holder never
     * fails because of a theme lookup.
     */
    init {
        runCatching {
            applyRippleBackgroundDefaults(
                itemView, ThemeUtil.getAttributeColor(viewContext, 2130970399, -1f), null, null, 0, 22
            )
        }.onFailure(LiveChatUtil::log)
    }

    fun bindUserDp(userDpView: ImageView) {
        val context = viewContext
        val chat = chat
        var avatarUrl: String? = null

        // A bot attender whose chat status is not 3 gets its own icon. Otherwise the choice
        // depends only on whether the theme name is "DARK", compared without case.
        val userIconRes = if (chat != null && chat.isBotAttender && chat.status != 3) {
            2131232081
        } else if ("DARK".equals(ColorUtils.getThemeName(viewContext), ignoreCase = true)) {
            2131232016
        } else {
            2131232017
        }
        val userIcon = ResourceUtils.getDrawable(context, userIconRes)

        // The oval background is set before any image, so loaded images appear inside an oval
        // backdrop.
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            userDpView.background = this
        }
        userDpView.setImageDrawable(userIcon)

        // With the resource flag set, call chats with status 1 or an assigned attender get no fallback image
        val checkCallState = InitHelper.getApplication()?.resources?.getBoolean(2131034133) ?: true
        var name: Any? = null
        if (!(checkCallState && chat != null && SalesIQChat.ChatType.of(chat.type) == SalesIQChat.ChatType.Call &&
                    (chat.status == 1 || StringUtils.isNotEmpty(chat.attenderid)))
        ) {
            // Each source is tried in turn: attribute name, then call name, then the repository
            // state's image converted through toImageSource. The first non-null one wins.
            name = chat?.extras?.attributes?.name?.let { TextNormalizer.normalize(it) }
            if (name == null) {
                name = chat?.extras?.getCall()?.name?.let { TextNormalizer.normalize(it) }
                if (name == null) {
                    name = ChatRepository.getInstance().getState().value?.image
                        ?.let { TextNormalizer.normalize(it) }
                        ?.let { ResourceUtils.toImageSource(it) }
                }
            }
        }

        val channel = ServiceLocator.getChannel()
        // The && groups bind tighter than the outer ||, so a bot attender reaches the avatar
        // lookup even when the channel hides operator images or the holder is neither subtype.
        if ((channel?.chat?.showOperatorImage == true) && ((this is ChatViewHolder && LiveChatUtil.canShowOperatorImageInChat()) || this is CallViewHolder && PreferenceAccessor.readBooleanOrDefault(
                ChatComponentKey.CallsOperatorImageVisibility, true
            )) || chat?.isBotAttender == true) {
            if (chat != null) {
                // Status 3 skips the avatar entirely. The image key is preferred over the attender
                // id, and an empty id leaves avatarUrl null.
                if (chat.status != 3) {
                    when {
                        StringUtils.isNotEmpty(chat.attenderImgkey) -> {
                            avatarUrl = AvatarUrlBuilder.build(chat.attenderImgkey, chat.isBotAttender)
                        }

                        StringUtils.isNotEmpty(chat.attenderid) -> {
                            avatarUrl = AvatarUrlBuilder.build(chat.attenderid, chat.isBotAttender)
                        }
                    }
                }
            }
        }

        // If neither source exists, the view keeps the placeholder icon set above. When both
        // exist, name is passed as the load source and avatarUrl is passed alongside it.
        if (StringUtils.isNotEmpty(avatarUrl) || name != null) {
            ImageLoader.load(
                userDpView,
                name ?: avatarUrl,
                null,
                false,
                true,
                CheckableOwnerA(
                    avatarUrl = avatarUrl,
                    albumInitial = name,
                    userDpView = userDpView,
                    userIcon = userIcon
                ),
                null,
                userIcon,
                avatarUrl
            )
        }
    }

    fun bindTime(timeView: TextView) {
        val chat = chat
        // If this check fails, timeView is not touched and keeps whatever text it already had.
        if (StringUtils.toLongOrZero(chat?.lastmsgtime?.toString()) > 0) {
            val lastMsgTime = chat?.lastmsgtime!!

            // The difference is divided by 1000, and the rest of the method treats the result as
            // seconds. A message time later than now gives a negative value.
            val timeInSeconds = (TimeUtil.getCurrentTime() - lastMsgTime) / 1000

            val MINUTE = 60L
            val HOUR = 60 * MINUTE
            val DAY = 24 * HOUR
            // A month is fixed at 28 days (2419200 s) and a year at 12 such months (336 days).
            val MONTH = 4 * 7 * DAY
            val YEAR = 12 * MONTH

            val FUTURE_MINUTE = 120L
            val FUTURE_HOUR = 2 * HOUR
            val FUTURE_DAY = 2 * DAY
            val FUTURE_MONTH = 2 * MONTH
            val FUTURE_YEAR = 2 * YEAR

            val timeBounds = longArrayOf(
                MINUTE,
                FUTURE_MINUTE,
                HOUR,
                FUTURE_HOUR,
                DAY,
                FUTURE_DAY,
                7 * DAY,
                2 * 7 * DAY,
                MONTH,
                FUTURE_MONTH,
                YEAR,
                FUTURE_YEAR
            )

            val timeInFutures = arrayOf(
                "",
                "1 minute from now",
                "",
                "1 hour from now",
                "",
                "Tomorrow",
                "",
                "Next week",
                "",
                "Next month",
                "",
                "Next year"
            )

            // Divisors for the even buckets. Odd slots are 0 but are never used as divisors,
            // because odd indexes print fixed labels. Example: 259200 s stops at i=6 (604800), and
            // 259200/86400 = 3 is shown with unitLabels[6].
            val timeUnits = longArrayOf(
                1, 0, MINUTE, 0, HOUR, 0, DAY, 0, DAY * 7, 0, MONTH, 0
            )

            var formattedTimeInString = ""
            // Any future time takes this branch, even a few seconds ahead. For example, -30 s
            // becomes 30, stops at i=0 and is shown as 30 with unitLabels[0] and "from now".
            if (timeInSeconds < 0 || timeInSeconds >= MINUTE) {
                var text = "ago"
                val unitLabels = ColorUtils.timeUnitLabels
                val absoluteSeconds: Long = if (timeInSeconds < 0) {
                    text = "from now"
                    Math.abs(timeInSeconds)
                } else {
                    timeInSeconds
                }

                // Bounds come in pairs: an even index is the past-style bucket, the odd one after
                // it the "next" threshold. Example: 18000 s fails every bound up to 7200, stops at
                // i=4 (86400), so it shows 18000/3600 = 5 with unitLabels[4] and "ago".
                for (i in 0 until 12) {
                    if (absoluteSeconds < timeBounds[i]) {
                        // Odd indexes print a fixed label. A 90 s gap stops at i=1 (120) and shows
                        // unitLabels[1], or "1 minute from now" when the time is in the future.
                        formattedTimeInString = if (i % 2 == 0) {
                            if (i >= 7) { // Longer spans are shown as a date difference
                                LiveChatUtil.getDateDifference(InitHelper.getApplication(), lastMsgTime)
                            } else {
                                val timeBy = absoluteSeconds / (timeUnits[i]).toDouble()
                                a_2.h(
                                    StringBuilder().append(Math.floor(timeBy).toInt()),
                                    unitLabels[i], " ", text
                                )
                            }
                        } else if (text == "from now") {
                            // A future gap of 10 days (864000 s) stops at i=7 (1209600) and shows
                            // "Next week". The same gap in the past falls to the date-difference
                            // branch below.
                            timeInFutures[i]
                        } else if (i < 7) {
                            unitLabels[i]
                        } else {
                            LiveChatUtil.getDateDifference(InitHelper.getApplication(), lastMsgTime)
                        }
                        break
                    }
                }
                // Reached when the gap is at least FUTURE_YEAR (672 days), because no bound
                // matched.
                if (formattedTimeInString.isEmpty()) {
                    formattedTimeInString = LiveChatUtil.getDateDifference(InitHelper.getApplication(), lastMsgTime)
                }
            } else {
                // A gap of 0 to 59 seconds uses the string resource, or "Just now" when there is
                // no application.
                formattedTimeInString = InitHelper.getApplication()?.getString(2131952568) ?: "Just now"
            }
            timeView.text = formattedTimeInString.trim()
        }
    }

}
