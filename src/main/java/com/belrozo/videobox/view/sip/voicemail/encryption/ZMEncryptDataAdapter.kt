/*
 * Feeds a RecyclerView with a mixed list of encrypted-voicemail rows (titles, prompts, labels,
 * selectable identities, a loading spinner and a fingerprint line), using one holder type per kind
 * of row. Each item's viewType is a layout resource id: getItemViewType returns it, the inner
 * creator uses it both as the layout to inflate and as the key for the matching holder, and
 * onBindViewHolder hands the item to that holder's bind. Identity rows read the adapter's
 * checkable flag and checked-change listener at click time, so changing either takes effect on the
 * next tap without rebinding. Loading rows start their drawable animation on bind, and the adapter
 * stops it when the row is recycled.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import kotlin.reflect.KFunction1
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.EncryptDataFingerPrintItem
import us.zoom.proguard.EncryptVoicemailIdentityItem
import us.zoom.proguard.EncryptVoicemailItem
import us.zoom.proguard.EncryptVoicemailLabelItem
import us.zoom.proguard.EncryptVoicemailLoadingItem
import us.zoom.proguard.EncryptVoicemailPromptItem
import us.zoom.proguard.EncryptVoicemailTitleItem
import us.zoom.proguard.ErrorReporter
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter.BaseViewHolder
import us.zoom.videomeetings.R

class ZMEncryptDataAdapter(context: Context) : BaseRecyclerAdapter<EncryptVoicemailItem>(context) {
    companion object {
        private const val TAG = "PBXEncryptVoicemailAdapter"
    }

    /**
     * Called after a tap has flipped an identity row, with the item already holding the new state;
     * while null, taps still toggle rows but nobody is told.
     */
    private var checkedChangeListener: ((item: EncryptVoicemailIdentityItem, isChecked: Boolean) -> Unit)? =
        null
    /**
     * When false, taps on identity rows are ignored, yet their checkboxes still show each item's
     * current state.
     */
    private var checkable: Boolean = true
    private val viewHolderCreator = PBXEncryptVoicemailViewHolderCreator()

    fun setCheckedChangeListener(listener: ((EncryptVoicemailIdentityItem, Boolean) -> Unit)?) {
        checkedChangeListener = listener
    }

    /**
     * Only holders made by viewHolderCreator are bound; the fallback holder from
     * onCreateViewHolder lands in the else branch and is reported instead of bound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is BaseEncryptVoicemailViewHolder) {
            holder.bind(mData[position], position)
        } else {
            ErrorReporter.report(IllegalArgumentException("[EncryptVoicemailAdapter] onBindViewHolder, not BaseEncryptVoicemailViewHolder."))
        }
    }

    /**
     * A viewType with no entry in viewHolderMap gets a plain fallback holder here, which
     * onBindViewHolder then reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        viewHolderCreator.createViewHolder(mContext, parent, viewType) ?: BaseViewHolder(null)

    /**
     * Stops the spinner started in bind so it does not keep animating while the holder sits in the
     * recycled pool.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is EncryptVoicemailLoadingViewHolder) {
            holder.stopAnimation()
        }
    }

    fun setCheckable(value: Boolean) {
        this.checkable = value
    }

    fun getCheckable(): Boolean = this.checkable

    fun getCheckedChangeListener(): ((EncryptVoicemailIdentityItem, Boolean) -> Unit)? {
        return checkedChangeListener
    }

    /**
     * The value must be one of viewHolderMap's layout ids, or the row falls through to the
     * fallback holder.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].viewType
    }

    /**
     * Gives onBindViewHolder one bind call for every row kind; each subclass checks the item's
     * type itself and logs a mismatch rather than throwing.
     */
    private abstract class BaseEncryptVoicemailViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        abstract fun bind(item: EncryptVoicemailItem, position: Int)
    }

    private inner class EncryptVoicemailFingerPrintViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {
        private val fingerPrintView: TextView = itemView.findViewById(R.id.tvFingerPrint)

        override fun bind(item: EncryptVoicemailItem, position: Int) {
            if (item is EncryptDataFingerPrintItem) {
                // The fingerprint is passed as a format argument into the localized string, not
                // shown on its own.
                fingerPrintView.text = mContext.getString(
                    R.string.zm_encrypt_data_fingerprint_386885, item.fingerPrint
                )
            } else {
                ZMLog.e(TAG, "[EncryptVoicemailFingerPrintViewHolder] bindView, not EncryptDataFingerPrintItem.")
            }
        }
    }

    private inner class EncryptVoicemailIdentityViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        private val icon: ImageView = itemView.findViewById(R.id.itemIcon)
        private val title: TextView = itemView.findViewById(R.id.itemTitle)
        private val subTitle: TextView = itemView.findViewById(R.id.itemSubTitle)
        private val subTitle2: TextView = itemView.findViewById(R.id.itemSubTitle2)
        private val subTitleGroup: Group = itemView.findViewById(R.id.gpSubTitle)


        override fun bind(item: EncryptVoicemailItem, position: Int) {
            if (item is EncryptVoicemailIdentityItem) {
                // A null isChecked marks the row as not selectable; the click listener must be
                // cleared because this holder may be reused from a selectable row whose listener
                // would otherwise still fire.
                if (item.isChecked == null) {
                    checkBox.visibility = View.GONE
                    itemView.setOnClickListener(null)
                } else {
                    checkBox.visibility = View.VISIBLE
                    // isChecked is assigned in onItemClick, so it is mutable and Kotlin cannot
                    // smart-cast it after the null check above.
                    checkBox.isChecked = item.isChecked!!
                    // The lambda captures the item bound now; rebinding replaces it, so a tap
                    // always acts on the row's current item.
                    itemView.setOnClickListener {
                        onItemClick(this@ZMEncryptDataAdapter, this, item, it)
                    }
                }
                icon.setImageResource(item.iconRes)
                title.text = item.title
                subTitle.text = item.subTitle
                subTitle2.text = item.subTitle2
                // The subtitle group and subTitle2 both hide whenever subTitle is empty, e.g.
                // subTitle "" with subTitle2 "x" shows neither; with subTitle "a" and subTitle2
                // null only the group shows.
                if (item.subTitle.isNullOrEmpty()) {
                    subTitleGroup.visibility = View.GONE
                    subTitle2.visibility = View.GONE
                } else {
                    subTitleGroup.visibility = View.VISIBLE
                    subTitle2.visibility = if (item.subTitle2.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            } else {
                ZMLog.e(TAG, "[EncryptVoicemailItemViewHolder] bindView, not EncryptVoicemailIdentityItem.")
            }
        }

        /**
         * Order matters: the checkbox is flipped first, then its value is copied into the item so
         * a later rebind shows the same state, and only then is the listener told the new value.
         * When the adapter is not checkable, nothing changes at all.
         */
        private fun onItemClick(
            adapter: ZMEncryptDataAdapter,
            holder: EncryptVoicemailIdentityViewHolder,
            item: EncryptVoicemailIdentityItem,
            v: View
        ) {
            if (!adapter.getCheckable()) {
                return
            }
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            item.isChecked = holder.checkBox.isChecked
            adapter.getCheckedChangeListener()?.invoke(item, holder.checkBox.isChecked)
        }
    }

    private inner class EncryptVoicemailLabelViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {
        private val label: TextView = itemView.findViewById(R.id.label)

        override fun bind(item: EncryptVoicemailItem, position: Int) {
            if (item is EncryptVoicemailLabelItem) {
                label.text = item.label
            } else {
                ZMLog.e(TAG, "[EncryptVoicemailLabelViewHolder] bindView, not EncryptVoicemailLabelItem.")
            }
        }
    }

    private inner class EncryptVoicemailLoadingViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {
        private val loadingIcon: ImageView = itemView.findViewById(R.id.ivListLoading)

        /**
         * Loading items carry no data to show; binding only starts the spinner.
         */
        override fun bind(item: EncryptVoicemailItem, position: Int) {
            if (item is EncryptVoicemailLoadingItem) {
                startAnimation()
            } else {
                ZMLog.e(TAG, "[EncryptVoicemailLoadingViewHolder] bindView, not EncryptVoicemailTitleItem.")
            }
        }

        /**
         * Only an Animatable drawable can be started; any other drawable is left static, and
         * stopAnimation below treats it the same way.
         */
        fun startAnimation() {
            val drawable = loadingIcon.drawable
            if (drawable is Animatable) {
                drawable.start()
            }
        }

        fun stopAnimation() {
            val drawable = loadingIcon.drawable
            if (drawable is Animatable) {
                drawable.stop()
            }
        }
    }

    private inner class EncryptVoicemailPromptViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {
        private val prompt: TextView = itemView.findViewById(R.id.prompt)

        override fun bind(item: EncryptVoicemailItem, position: Int) {
            if (item is EncryptVoicemailPromptItem) {
                prompt.text = item.prompt
            } else {
                ZMLog.e(TAG, "[EncryptVoicemailPromptViewHolder] bindView, not EncryptVoicemailPromptItem.")
            }
        }
    }

    private inner class EncryptVoicemailTitleViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)

        override fun bind(item: EncryptVoicemailItem, position: Int) {
            if (item is EncryptVoicemailTitleItem) {
                title.text = item.title
            } else {
                ZMLog.e(TAG, "[EncryptVoicemailTitleViewHolder] bindView, not EncryptVoicemailTitleItem.")
            }
        }
    }

    /**
     * Maps each layout id to a holder factory, so adding a row kind means adding both a layout
     * entry here and a holder class.
     */
    private inner class PBXEncryptVoicemailViewHolderCreator {
        // Layout resource id (used as view type) to view holder factory
        private val viewHolderMap: Map<Int,
                KFunction1<View, BaseEncryptVoicemailViewHolder>> = mapOf(
            R.layout.zm_item_encrypt_data_title_item to ::createEncryptVoicemailTitleViewHolder,
            R.layout.zm_item_encrypt_data_prompt_item to ::createEncryptVoicemailPromptViewHolder,
            R.layout.zm_item_encrypt_data_label_item to ::createEncryptVoicemailLabelViewHolder,
            R.layout.zm_item_encrypt_data_identity_item to ::createEncryptVoicemailIdentityViewHolder,
            R.layout.zm_item_encrypt_data_loading_item to ::createEncryptVoicemailLoadingViewHolder,
            R.layout.zm_item_encrypt_data_fingerprint_item to ::createEncryptVoicemailFingerPrintViewHolder,
        )

        private fun createEncryptVoicemailTitleViewHolder(itemView: View): EncryptVoicemailTitleViewHolder =
            EncryptVoicemailTitleViewHolder(itemView)

        private fun createEncryptVoicemailPromptViewHolder(itemView: View): EncryptVoicemailPromptViewHolder =
            EncryptVoicemailPromptViewHolder(itemView)

        private fun createEncryptVoicemailLabelViewHolder(itemView: View): EncryptVoicemailLabelViewHolder =
            EncryptVoicemailLabelViewHolder(itemView)

        private fun createEncryptVoicemailIdentityViewHolder(itemView: View): EncryptVoicemailIdentityViewHolder =
            EncryptVoicemailIdentityViewHolder(itemView)

        private fun createEncryptVoicemailLoadingViewHolder(itemView: View): EncryptVoicemailLoadingViewHolder =
            EncryptVoicemailLoadingViewHolder(itemView)

        private fun createEncryptVoicemailFingerPrintViewHolder(itemView: View): EncryptVoicemailFingerPrintViewHolder =
            EncryptVoicemailFingerPrintViewHolder(itemView)

        /**
         * Inflation happens only when a factory exists, so an unknown viewType returns null
         * without inflating anything. attachToRoot is false so the row gets the parent's layout
         * params while the RecyclerView does the attaching itself.
         */
        fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BaseEncryptVoicemailViewHolder? {
            return viewHolderMap[viewType]?.let { factory ->
                val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
                factory(itemView)
            }
        }
    }
}
