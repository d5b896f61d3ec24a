/*
 * A FrameLayout that shows a session title row and toggles its status badges: the private channel,
 * muted and encrypted icons, an account-status label and a classification label. The binding is
 * inflated in init, so every method can use it right after construction. createTitleView builds
 * the title text through a ChatViewFactory and anchors it before the private channel icon.
 * bindSession reads session state from the messenger, while bindSessionInfo applies a precomputed
 * SessionDisplayInfo and, when highlighted, recolors the labels and icons.
 */
package com.belrozo.videobox.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatShortcutHelper
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.SessionBriefInfoTitleBinding
import us.zoom.proguard.SessionDisplayInfo
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class ZmSessionBriefInfoTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: SessionBriefInfoTitleBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = SessionBriefInfoTitleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Returns null when the factory creates no view. Otherwise the title is packed to the start
     * with zero bias and constrained width, so a long name ellipsizes on one line instead of
     * pushing past the private channel icon.
     */
    fun createTitleView(factory: ChatViewFactory): ZMSimpleEmojiTextView? {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The left, top and bottom constraints go to the parent, and the end is anchored to the
        // private channel icon.
        layoutParams.constrainedWidth = true
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToStart = binding.ivPrivateChannel.id
        layoutParams.horizontalBias = 0f
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        val result = factory.createEmojiTextView(
            this,
            R.id.stubTitle,
            R.id.txtSessionListTitle
        )?.apply {
            setTextAppearance(R.style.ZmTextView_Content_Primary)
            maxLines = 1
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Eight dp of end padding keeps the text clear of the icon it is anchored to.
            setPadding(0, 0, DisplayUtils.dpToPx(8.0f), 0)
            ellipsize = TextUtils.TruncateAt.END
            this.layoutParams = layoutParams
        }
        return result
    }

    fun createTitleViewFrom(navContext: NavContext): ZMSimpleEmojiTextView? {
        val ctx = navContext.chatViewFactory
        return createTitleView(ctx)
    }


    /**
     * Colors the classification background and sets its text. The label shows only when a
     * non-empty name results, which can override the visibility bindSessionInfo set from
     * hasClassification.
     */
    private fun setClassificationLabel(info: IMProtos.ChatClassificationInfo?, isHighlight: Boolean) {
        val bg = binding.txtSessionListClassification.background
        if (bg != null) {
            // Wrapping and mutating gives this view its own drawable state, so recoloring does not
            // change other views that share the background resource.
            val wrappedDrawable = DrawableCompat.wrap(bg).mutate()

            // A null info falls back to opaque white before the helper maps the value and
            // highlight flag to a color resource, which getColor then resolves.
            val colorInt = info?.color ?: 0xFFFFFFFF.toInt()
            val color = ChatShortcutHelper.getClassificationColorRes(colorInt, isHighlight)
            val colorResId = ContextCompat.getColor(context, color)

            // The background must be a GradientDrawable, or this cast throws.
            val gradientDrawable = wrappedDrawable as GradientDrawable
            gradientDrawable.setColor(colorResId)
            binding.txtSessionListClassification.background = gradientDrawable
        }

        val name = info?.name ?: ""
        binding.txtSessionListClassification.text = name
        binding.txtSessionListClassification.textSize = 8f
        binding.txtSessionListClassification.visibility = if (StringUtils.isEmptyOrNull(binding.txtSessionListClassification.text)) View.GONE else View.VISIBLE
    }

    /**
     * Chooses one label by priority: account status 1, then status 2, robot, external user and
     * Zoom Rooms. The first match wins, so a deactivated external user shows only the deactivated
     * label. Each pair is the visible text and its accessibility description. When nothing
     * matches, the label is hidden and the method returns without changing its text.
     */
    private fun setExternalLabel(
        accountStatus: Int?,
        isExternalUser: Boolean?,
        isRobot: Boolean?,
        isZoomRooms: Boolean?,
    ) {
        val tvExternalLabel = binding.txtSessionListExternal
        // Determine the label strings
        val labels = when {
            accountStatus == 1 ->
                R.string.zm_lbl_icon_deactivated_147326 to R.string.zm_lbl_deactivated_acc_147326
            accountStatus == 2 ->
                R.string.zm_lbl_icon_deleted_147326 to R.string.zm_lbl_deleted_acc_147326
            isRobot == true ->
                R.string.zm_accessibility_robot_icon_395123 to R.string.zm_accessibility_robot_icon_395123
            isExternalUser == true ->
                R.string.zm_lbl_external_128508 to R.string.zm_lbl_external_acc_128508
            isZoomRooms == true ->
                R.string.zm_lbl_zoom_room_194181 to R.string.zm_lbl_zoom_room_194181
            else -> {
                tvExternalLabel.visibility = View.GONE
                return
            }
        }
        // Apply the label text and accessibility content description
        val resources = tvExternalLabel.context?.resources
        tvExternalLabel.text = resources?.getString(labels.first)
        tvExternalLabel.contentDescription = resources?.getString(labels.second)
        tvExternalLabel.visibility = View.VISIBLE
    }

    fun bindSession(
        sessionId: String?,
        mgr: MessengerInstance?,
        navContext: NavContext
    ) {
        // Without a session id or messenger, nothing changes and the badges keep their previous
        // visibility.
        if (sessionId == null || mgr == null) {
            return
        }
        val zoomMessenger = mgr.zoomMessenger
        val sessionById = zoomMessenger?.getSessionById(sessionId)
        if (zoomMessenger != null) {
            zoomMessenger.e2eGetMyOption()
        }

        val icPrivateChannel = binding.ivPrivateChannel
        val txtExternal = binding.txtSessionListExternal
        val icNotificationDisabled = binding.ivMuted

        // For groups, the private icon shows only for rooms that are not public. The muted icon
        // shows only when notification settings report the session muted, and the external label
        // is always hidden.
        if (sessionById != null && sessionById.isGroup) {
            val sessionGroup = sessionById.sessionGroup
            val navFragment = navContext.notificationSettingMgr

            icPrivateChannel.visibility =
                if (sessionGroup != null && sessionGroup.isRoom && !sessionGroup.isPublicRoom
                ) View.VISIBLE else View.GONE

            icNotificationDisabled.visibility =
                if (navFragment != null && navFragment.isMutedSession(sessionId)
                ) View.VISIBLE else View.GONE


            txtExternal.visibility = View.GONE
        } else {
            // This branch also covers an unknown session id, where zbuddy is null. If the meta
            // info is also null, every input to setExternalLabel is null and the label is hidden.
            val zbuddy = sessionById?.sessionBuddy
            val metaInfo: ZmBuddyMetaInfo? = ZmBuddyMetaInfo.fromZoomBuddy(zbuddy, mgr)

            // One-to-one chats never show the private channel or muted icons.
            icPrivateChannel.visibility = View.GONE
            icNotificationDisabled.visibility = View.GONE

            setExternalLabel(
                accountStatus = metaInfo?.getAccountStatus(),
                isExternalUser = metaInfo?.isExternalUser,
                isRobot = metaInfo?.getIsRobot(),
                isZoomRooms = zbuddy?.isZoomRoom
            )
        }
    }

    /**
     * Unlike bindSession, this also sets the encrypted icon. A null info leaves every badge
     * unchanged.
     */
    fun bindSessionInfo(
        info: SessionDisplayInfo?,
        isHighlight: Boolean
    ) {
        if (info == null) {
            return
        }
        binding.ivPrivateChannel.visibility = if (info.isPrivateChannel()) View.VISIBLE else View.GONE
        binding.ivMuted.visibility = if (info.isMuted()) View.VISIBLE else View.GONE
        binding.ivEncrypted.visibility = if (info.isEncrypted()) View.VISIBLE else View.GONE
        binding.txtSessionListClassification.visibility = if (info.hasClassification()) View.VISIBLE else View.GONE

        // When accountStatusInfo is null, the external label keeps whatever text and visibility it
        // had before.
        info.accountStatusInfo()?.let {
            setExternalLabel(
                it.accountStatus(),
                it.isExternalUser(),
                it.isRobot(),
                it.isZoomRoom(),
            )
        }
        info.classificationInfo()?.let {
            setClassificationLabel(it, isHighlight)
        }
        // Highlight colors are applied only when the flag is true. A later call with false leaves
        // earlier tints in place, because nothing here resets them.
        if (isHighlight) {
            val context = context ?: return
            // Tablets use the v2 palette, while other devices use the v1 gray and white colors.
            val isTablet = ZmDeviceUtils.isTablet(context)
            setExternalLabelColors(ContextCompat.getColor(context,
                if (isTablet) {
                    R.color.zm_v2_label_account_status_bg
                } else {
                    R.color.zm_v1_gray_3400
                }
            ), ContextCompat.getColor(context,
                if (isTablet) {
                    R.color.zm_v2_label_account_status
                } else {
                    R.color.zm_v1_gray_3500
                }
            ))
            setIconsColor(ContextCompat.getColor(context,
                if (isTablet) {
                    R.color.zm_v2_txt_primary
                } else {
                    R.color.zm_v1_white
                }
            ))
        }
    }

    /**
     * Recolors the external label background with the same wrap-and-mutate step as the
     * classification label, then sets the text color and the 8sp text size.
     */
    private fun setExternalLabelColors(color: Int, textColor: Int) {
        val bg = binding.txtSessionListExternal.background
        if (bg != null) {
            val wrappedDrawable = DrawableCompat.wrap(bg).mutate()
            val gradientDrawable = wrappedDrawable as GradientDrawable
            gradientDrawable.setColor(color)
            binding.txtSessionListExternal.background = gradientDrawable
        }

        binding.txtSessionListExternal.setTextColor(textColor)
        binding.txtSessionListExternal.textSize = 8f
    }

    /**
     * Tints each of the three status icons that currently has a drawable, mutating it first so the
     * tint stays local. Icons without a drawable are skipped.
     */
    private fun setIconsColor(color: Int) {
        var icon = binding.ivPrivateChannel.drawable
        val iconMuted = binding.ivMuted.drawable
        val iconEncrypted = binding.ivEncrypted.drawable

        if (icon != null) {
            icon = DrawableCompat.wrap(icon).mutate()
            DrawableCompat.setTint(icon, color)
            binding.ivPrivateChannel.setImageDrawable(icon)
        }
        if (iconMuted != null) {
            val iconDrawable = DrawableCompat.wrap(iconMuted).mutate()
            DrawableCompat.setTint(iconDrawable, color)
            binding.ivMuted.setImageDrawable(iconDrawable)
        }
        if (iconEncrypted != null) {
            val iconDrawable = DrawableCompat.wrap(iconEncrypted).mutate()
            DrawableCompat.setTint(iconDrawable, color)
            binding.ivEncrypted.setImageDrawable(iconDrawable)
        }
    }
}
