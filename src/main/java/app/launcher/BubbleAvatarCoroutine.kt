/*
 * Sets the launcher's floating button image to the current chat attender's avatar. It stops early
 * when the chat has no attender id or when the binding, root or button is missing. A remote avatar
 * URL is built only when the channel shows operator images or the attender is a bot. Otherwise the
 * AvatarModel gets a null URL and has only the image key and the local placeholder to show.
 */
package app.launcher

import avatar.AvatarUrlBuilder
import channels.ChannelProvider
import com.zoho.livechat.android.models.SalesIQChat
import drawables.loadDrawable
import images.AvatarModel
import kotlinx.coroutines.CoroutineScope
import utils.ColorUtils

internal suspend fun CoroutineScope.updateBubbleAvatar(
    chat: SalesIQChat?,
    launcherViews: LauncherViews
) {
        if (chat?.attenderid == null) {
            return
        }
        val context = launcherViews.binding?.root?.context ?: return
        val fab = launcherViews.binding?.fab ?: return
        var cdnUrl: String? = null
        val channel = ChannelProvider.getChannel()
        if (channel?.chat?.showOperatorImage == true || chat.isBotAttender) {
            cdnUrl =
                AvatarUrlBuilder.build(
                    if (chat.attenderImgkey != null) {
                        chat.attenderImgkey
                    } else {
                        chat.attenderid
                    },
                    chat.isBotAttender
                )
        }
        fab.setImageModel(
            AvatarModel(
                cdnUrl,
                chat.attenderImgkey,
                loadDrawable(
                    launcherViews.binding!!.root!!.context,
                    if (chat.isBotAttender) {
                        R.drawable.lanlanix_anonymous_bot
                    } else {
                        // The non-bot placeholder follows the theme: a mode equal to "DARK" in any
                        // letter case picks the dark variant, and any other mode picks the light
                        // one.
                        if ("DARK".equals(
                                ColorUtils.getThemeMode(launcherViews.binding!!.root!!.context),
                                ignoreCase = true
                            )
                        ) {
                            R.drawable.lanlanix_anonymous_dark
                        } else {
                            R.drawable.lanlanix_anonymous
                        }
                    }
                )
            )
        )
}
