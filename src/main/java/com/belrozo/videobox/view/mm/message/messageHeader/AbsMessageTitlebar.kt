package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.belrozo.videobox.view.ZMSimpleEmojiTextView
import com.belrozo.videobox.view.mm.MMMessageItem
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.ColorUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessageDataHelper
import us.zoom.videomeetings.R

abstract class AbsMessageTitlebar : ConstraintLayout {

    companion object {
        const val MODE_STANDARD = 1

        const val MODE_ALTERNATE = 2
    }

    private var isDarkUI = false

    protected var txtScreenName: ZMSimpleEmojiTextView? = null
    protected var accessibilityTalkbackText: TextView? = null

    protected var txtFromZR: TextView? = null
    protected var tallyLabel: TextView? = null
    protected var editedLabel: TextView? = null
    protected var onlyVisibleToYouLinear: LinearLayout? = null
    protected var unreadLabel: TextView? = null

    protected val accessibilityTalkbackTextId = R.id.accessibility_talkback_text
    protected val txtFromZRId = R.id.txtFromZR
    protected val tallyLabelId = R.id.txtExternalUser
    protected val editedLabelId = R.id.txtMessage_edit_time_new
    protected val onlyVisibleToYouLinearId = R.id.visibleToYouLinear
    protected val unreadLabelId = R.id.newMessage

    abstract val dataHelper: MessageDataHelper
    private val layoutMode : Int

    abstract fun createScreenNameView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ): ZMSimpleEmojiTextView?

    abstract val chatViewFactory: ChatViewFactory

    @LayoutRes
    abstract fun getLayoutResource(): Int

    @JvmOverloads
    constructor(context: Context, mode: Int) : this(context, null, mode = mode)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, mode: Int) :
        super(context, attrs, defStyleAttr) {
        layoutMode = mode
        initLayout()
    }

    private fun addDynamicViews() {
        getDynamicViewChildren().forEach(::addView)
    }

    protected open fun getDynamicViewChildren(): List<View> {
        return mutableListOf<View>().apply {
            add(createAccessibilityTalkbackText())
            createScreenNameTextView()?.let { add(it) }
        }
    }

    protected open fun initViews(context: Context) {
        txtScreenName =
            chatViewFactory.inflateScreenNameView(
                this, R.id.subScreenName, R.id.inflatedScreenName
            )?.apply {
                setDefStyleAttrForScreenName(this)
            }?.also { it.visibility = View.GONE }

        val helper = ConstraintSet()
        val linear = findViewById<ConstraintLayout>(
            R.id.zm_message_list_item_title_linear)
        if (linear != null && txtScreenName != null) {
            helper.clone(linear)

            val currentId = txtScreenName!!.id
            helper.connect(
                currentId,
                6,
                R.id.accessibility_talkback_text,
                7
            )
            helper.connect(
                currentId,
                3,
                ConstraintLayout.LayoutParams.PARENT_ID,
                3
            )
            helper.connect(
                currentId,
                7,
                R.id.txtFromZR,
                6
            )
            helper.applyTo(linear)
        }
        accessibilityTalkbackText = findViewById(accessibilityTalkbackTextId)
        tallyLabel = findViewById(tallyLabelId)
        editedLabel = findViewById(editedLabelId)
        onlyVisibleToYouLinear = findViewById(onlyVisibleToYouLinearId)
        unreadLabel = findViewById(unreadLabelId)
        txtFromZR = findViewById(txtFromZRId)
    }

    fun setAccessibilityTalkbackText(text: CharSequence) {
        accessibilityTalkbackText?.text = text
    }

    fun setBuddyDecoration(tallyEnum: BuddyDecorationEnums) {
        if (tallyEnum == BuddyDecorationEnums.NONE) {
            tallyLabel?.visibility = View.GONE
        } else {
            tallyLabel?.visibility = View.VISIBLE
            tallyLabel?.setText(tallyEnum.tallyLabelRes)
            tallyLabel?.contentDescription = resources.getString(tallyEnum.contentDesRes)
        }
    }

    fun setEditedLabelText(data: CharSequence) {
        if (editedLabel != null) {
            editedLabel?.text = data
        }
    }

    // Inflates the XML layout when one is given, else builds the views in code.
    private fun initLayout() {
        if (!shouldInflateLayout() || getLayoutResource() == 0) {
            addDynamicViews()
        } else {
            inflateLayout()
        }
    }

    protected open fun createEditedLabel(): TextView {
        return TextView(context, null, 0, R.style.ZmTextView_Content_Secondary_Small_Dimmed).apply {
            id = editedLabelId
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            setEditedTextViewConstaints(layoutParams)
            setLayoutParams(layoutParams)
            gravity = (Gravity.RIGHT)
            maxLines = 1
            visibility = View.GONE
            editedLabel = this
        }
    }

    protected fun createSecondaryTextView(): TextView {
        return TextView(context, null, 0, R.style.ZmTextView_Content_Secondary_Small_Dimmed).apply {
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            setLayoutParams(layoutParams)
        }
    }

    protected open fun createScreenNameTextView(): ZMSimpleEmojiTextView? {
        val textView = createScreenNameView(context, null, 0, R.style.ZmTextView_Content_Secondary_Small_Dimmed)
        textView?.apply {
            id = R.id.inflatedScreenName
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            setScreenNameTextViewConstraints(layoutParams)
            setLayoutParams(layoutParams)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            txtScreenName = this
        }
        return textView
    }

    protected open fun createTxtFromZR(): TextView? {
        return TextView(context, null, 0, R.style.ZmTextView_Content_Secondary_Small_Dimmed).apply {
            id = txtFromZRId
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            setSentFromZoomRoomLabelConstaints(layoutParams)
            setLayoutParams(layoutParams)
            setText(R.string.zm_mm_lbl_send_from_ZR_194181)
            ellipsize = TextUtils.TruncateAt.MIDDLE
            visibility = View.GONE
            txtFromZR = this
        }
    }

    protected open fun createAccessibilityTalkbackText(): TextView {
        return TextView(
            context,
            null,
            0,
            R.style.ZmTextView_Content_Secondary_Small_Dimmed
        ).apply {
            id = accessibilityTalkbackTextId
            val layoutParams = ConstraintLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 1.0f),
                DisplayUtils.dpToPx(context, 1.0f)
            )
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            setLayoutParams(layoutParams)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            accessibilityTalkbackText = this
        }
    }

    protected open fun createTallyLabel(): TextView {
        return TextView(context, null, 0, R.style.UIKitTextView_SecondaryLabel).apply {
            id = tallyLabelId
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            setTallyTextViewConstaints(layoutParams)
            setLayoutParams(layoutParams)
            setPadding(DisplayUtils.dpToPx(context, 4.0f), 0, DisplayUtils.dpToPx(context, 4.0f), 0)
            gravity = (17)
            setBackgroundResource(R.drawable.zm_lbl_external_user_bg)
            visibility = View.GONE
            setTypeface(null, 1)
            tallyLabel = this
        }
    }

    open fun setMessageItem(data: MMMessageItem) {
        isDarkUI = data.isDarkUI
        dataHelper.setMessageItem(data)
    }

    open fun setMessageSenderVisible(visible: Boolean) {
        dataHelper.setMessageSenderVisible(visible)
    }

    open fun setScreenName(screenName: CharSequence?) {
        if (screenName != null) {
            txtScreenName?.text = screenName
            if (isDarkUI) {
                txtScreenName?.setTextColor(resources.getColor(ColorUtils.resolveColorRes(R.color.zm_v2_txt_primary)))
            }
        }
    }

    fun setScreenNameVisibility(visibility: Int) {
        txtScreenName?.visibility = visibility
    }

    fun getScreenNameVisibility(): Int? {
        return txtScreenName?.visibility
    }

    fun setAccessibilityTalkbackTextVisibility(visibility: Int) {
        accessibilityTalkbackText?.visibility = visibility
    }

    fun getTallylabelVisibility(): Int? {
        return tallyLabel?.visibility
    }

    fun setTallyLabelVisibility(visibility: Int) {
        tallyLabel?.visibility = visibility
    }

    fun setEditedLabelVisibility(visibility: Int) {
        editedLabel?.visibility = visibility
    }

    fun setVisibleToYouVisibility(visibility: Int) {
        onlyVisibleToYouLinear?.visibility = visibility
    }

    fun setUnreadLabelVisibility(visibility: Int) {
        unreadLabel?.visibility = visibility
    }

    fun setZoomRoomLabelVisibility(visibility: Int) {
        txtFromZR?.visibility = visibility
    }

    protected open fun setDefStyleAttrForScreenName(textView: ZMSimpleEmojiTextView) {
        textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.zm_v2_txt_secondary, null))
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textView.resources.getDimensionPixelSize(R.dimen.zm_font_smallest_size)
                .toFloat()
        )
        textView.typeface = Typeface.create(Typeface.SANS_SERIF, 0)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(
            textView.resources
                .getDimensionPixelSize(R.dimen.zm_padding_smallest_size), 0,
            textView.resources
                .getDimensionPixelSize(R.dimen.zm_padding_smallest_size), 0
        )
        textView.setLinkTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                R.color.zm_v2_txt_action, null
            )
        )
        textView.maxLines = 1
        textView.gravity = (Gravity.CENTER)
    }

    fun shouldInflateLayout(): Boolean {
        return layoutMode != MODE_STANDARD
    }

    protected open fun inflateLayout() {
        inflate(context, getLayoutResource(), this)
        initViews(context)
    }

    protected open fun setEditedTextViewConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        txtConstraint.startToEnd = tallyLabelId
        txtConstraint.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        txtConstraint.endToStart = onlyVisibleToYouLinearId
    }

    protected open fun setScreenNameTextViewConstraints(txtConstraint: ConstraintLayout.LayoutParams) {
        txtConstraint.startToEnd = (accessibilityTalkbackTextId)
        txtConstraint.topToTop = (ConstraintLayout.LayoutParams.PARENT_ID)
        txtConstraint.endToStart = (getScreenNameAnchorId())
        txtConstraint.constrainedWidth = (true)
        txtConstraint.horizontalBias = (0.02F)
        txtConstraint.horizontalChainStyle = (ConstraintLayout.LayoutParams.CHAIN_PACKED)
    }

    protected open fun getScreenNameAnchorId(): Int {
        return txtFromZRId
    }

    protected open fun setSentFromZoomRoomLabelConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        txtConstraint.startToEnd = (R.id.inflatedScreenName)
        txtConstraint.topToTop = (ConstraintLayout.LayoutParams.PARENT_ID)
        txtConstraint.endToStart = (tallyLabelId)
    }

    protected open fun setTallyTextViewConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        txtConstraint.startToEnd = (txtFromZRId)
        txtConstraint.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        txtConstraint.endToStart = (editedLabelId)
        txtConstraint.marginStart = DisplayUtils.dpToPx(context, 5.0f)
    }

    open fun setIsDarkUI(isDarkUI: Boolean) {
        this.isDarkUI = isDarkUI
    }

    protected open fun createUnreadLabel(): TextView {
        return TextView(context, null, 0, R.style.ZmTextView_Content_Secondary_Small).apply {
            id = unreadLabelId
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2)
            setUnreadLabelConstaints(layoutParams)
            setLayoutParams(layoutParams)
            setTextColor(ResourcesCompat.getColor(resources, R.color.zm_v2_txt_desctructive, null))
            gravity = (Gravity.CENTER)
            visibility = View.GONE
            setText(R.string.zm_mm_lbl_new_message_14491)
            unreadLabel = this
        }
    }

    protected open fun setUnreadLabelConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        txtConstraint.marginStart = DisplayUtils.dpToPx(context, 3.0f)
        txtConstraint.startToEnd = onlyVisibleToYouLinearId
        txtConstraint.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    protected open fun createOnlyVisibleToYouLinear(): LinearLayout {
        val linearLayout = LinearLayout(context)
        linearLayout.id = onlyVisibleToYouLinearId
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setVisibleToYouLinearConstraints(layoutParams)
        linearLayout.setLayoutParams(layoutParams)
        linearLayout.orientation = (LinearLayout.HORIZONTAL)
        linearLayout.visibility = (View.GONE)

        linearLayout.addView(createEyeIcon())
        linearLayout.addView(createOnlyVisibleToYouText())

        onlyVisibleToYouLinear = linearLayout
        return linearLayout
    }

    protected fun createEyeIcon(): ImageView? {
        val imageView = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = DisplayUtils.dpToPx(context, 5.0f)
        imageView.setLayoutParams(layoutParams)
        imageView.setImageResource(R.drawable.zm_mm_template_eye_icon)
        return imageView
    }

    protected fun createOnlyVisibleToYouText(): TextView? {
        val textView = TextView(context, null, 0, R.style.ZmTextView_Content_Secondary_Small)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = DisplayUtils.dpToPx(context, 5.0f)
        textView.setLayoutParams(layoutParams)
        textView.setGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
        textView.setText(R.string.zm_mm_template_message_only_visible_to_you_81761)
        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.zm_template_attachments_txt, null))
        return textView
    }

    protected open fun setVisibleToYouLinearConstraints(constaint: ConstraintLayout.LayoutParams) {
        constaint.startToEnd = (editedLabelId)
        constaint.topToTop = (ConstraintLayout.LayoutParams.PARENT_ID)
        constaint.endToStart = (unreadLabelId)
    }

    fun setTextUIZmStyle(textView: TextView) {
        textView.setTypeface(null, 1)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                R.color.zm_v2_label_account_status,
                null
            )
        )
    }

    fun setTextUISecondaryLabelStyle(textView: TextView) {
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                R.color.zm_v2_txt_secondary, null
            )
        )
    }
}
