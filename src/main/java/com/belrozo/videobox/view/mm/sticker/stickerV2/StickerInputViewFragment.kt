/*
 * Hosts a StickerInputView in a fragment and relays sticker, Giphy and private-sticker results to
 * it. Settings and listeners given before the view exists are kept in fields and pushed onto the
 * view in onViewCreated. A few setters also forward to an existing view at once. show and hide
 * switch the root container, run a fragment show or hide transaction through startSafeTransaction
 * and set the view's visibility. Before the view is created, relayed calls do nothing and queries
 * return false or 0.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.belrozo.videobox.view.GiphyPreviewView
import com.belrozo.videobox.view.mm.sticker.StickerInputView
import us.zoom.proguard.InputPanel
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.OnGiphySelectListener
import us.zoom.proguard.SafeTransactionType
import us.zoom.proguard.StickerPanel
import us.zoom.proguard.startSafeTransaction

abstract class StickerInputViewFragment: BaseStickerInputFragment(), StickerPanel, InputPanel {

    /**
     * Created in onCreateView or given through setStickerInputView. Every forwarding call is a
     * no-op while this is null.
     */
    private var stickerInputView: StickerInputView? = null

    /**
     * Container outside the fragment whose visibility show and hide switch along with the
     * fragment.
     */
    private var rootContainer: ViewGroup? = null

    private var emojiInputEditText: EditText? = null

    private var availableStatusChangedListener: StickerInputView.OnAvailableStatusChangedListener? = null

    private var privateStickerSelectListener: StickerInputView.OnPrivateStickerSelectListener? = null

    private var giphySearchListener: GiphyPreviewView.OnSearchListener? = null

    private var giphySelectListener: OnGiphySelectListener? = null

    private var giphyPreviewItemClickListener: GiphyPreviewView.OnGiphyPreviewItemClickListener? = null

    private var sendClickListener: View.OnClickListener? = null

    private var giphyPreviewBackClickListener: StickerInputView.OnGiphyPreviewBackClickListener? = null

    /**
     * Cached so onViewCreated can reapply it. The panel defaults to enabled.
     */
    private var stickerPanelEnabled = true

    /**
     * Input starts disabled until setInputEnabled(true).
     */
    private var inputEnabled = false

    /**
     * Only stored here and reported by isPrivateStickerMode. It is not passed to the view.
     */
    private var privateStickerMode = false

    /**
     * Read when onCreateView builds the view and again in onViewCreated. setDarkUi does not
     * forward, so a change reaches only a view created afterward.
     */
    private var darkUi = false

    /**
     * Cached Giphy visibility, reapplied in onViewCreated.
     */
    private var giphyVisibility = View.VISIBLE

    companion object {
        @JvmStatic
        fun isStickerInputAvailable(zmMessengerInst: MessengerInstance): Boolean {
            // Checks availability for the messenger instance without creating a fragment or view.
            return StickerInputView.isAvailable(zmMessengerInst)
        }

    }

    /**
     * Only stored. The container's visibility changes on the next show or hide.
     */
    fun setRootContainer(container: ViewGroup?) {
        rootContainer = container
    }


    /**
     * Handed to the view only in onViewCreated, so a value set later does not reach an existing
     * view.
     */
    fun setEmojiInputEditText(emojiInputEditText: EditText?) {
        this.emojiInputEditText = emojiInputEditText
    }

    protected fun setStickerInputView(stickerInputView: StickerInputView?) {
        this.stickerInputView = stickerInputView
    }

    /**
     * Stores the flag for onViewCreated and forwards it at once if the view exists.
     */
    fun setStickerPanelEnabled(enabled: Boolean) {
        stickerPanelEnabled = enabled
        stickerInputView?.enableStickerPanel(enabled)
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        stickerInputView?.enableInput(enabled)
    }

    fun setPrivateStickerMode(mode: Boolean) {
        privateStickerMode = mode
    }

    fun setDarkUi(darkUi: Boolean) {
        this.darkUi = darkUi
    }

    /**
     * Giphy and private-sticker results are passed through unchanged. They are dropped while no
     * view exists.
     */
    fun Indicate_GetGIFFromGiphyResultIml(ret: Int, gifUrl: String?, data: MutableList<String>?, query: String?, requestId: String?) {
        stickerInputView?.onGetGIFFromGiphyResult(ret, gifUrl, data, query, requestId)
    }

    fun Indicate_GetHotGiphyInfoResult(ret: Int, gifUrl: String?, data: MutableList<String>?, query: String?, requestId: String?) {
        stickerInputView?.onGetHotGiphyInfoResult(ret, gifUrl, data, query, requestId)
    }

    override fun isStickerInputShown(): Boolean {
        return stickerInputView?.isInputShown() ?: false
    }

    override fun clearPanel() {
        stickerInputView?.clearPanel()
    }

    /**
     * View.isShown is true only when this view and all its ancestors are visible and attached to a
     * window.
     */
    override fun isPanelShown(): Boolean {
        return stickerInputView?.isShown ?: false
    }

    fun OnDiscardPrivateSticker(ret: Int, reqId: String?) {
        stickerInputView?.onDiscardPrivateSticker(ret, reqId)
    }

    fun OnMakePrivateSticker(ret: Int, reqId: String?, url: String?) {
        stickerInputView?.onMakePrivateSticker(ret, reqId, url)
    }

    fun OnPrivateStickersUpdated() {
        stickerInputView?.onPrivateStickersUpdated()
    }

    fun onGiphyPreviewResult(url: String?, reqId: Int, query: String?) {
        stickerInputView?.onGiphyPreviewResult(url, reqId, query)
    }

    fun updatePrivateSticker(ret: Int, stickerId: String?, stickerUrl: String?) {
        stickerInputView?.updatePrivateSticker(ret, stickerId, stickerUrl)
    }

    /**
     * The sticker view itself serves as the root, so this is null before onCreateView.
     */
    override fun getRoot(): View? {
        return stickerInputView
    }

    fun onGiphyQueryChanged(queryword: String?, needHotGiphys: Int) {
        stickerInputView?.onGiphyQueryChanged(queryword, needHotGiphys)
    }

    /**
     * Without an added fragment nothing changes. Otherwise the container is hidden first, then the
     * fragment through a transaction, then the view.
     */
    override fun hide() {
        if (!isAdded) {
            return
        }

        rootContainer?.visibility = View.GONE

        startSafeTransaction(
            this,
            SafeTransactionType.Default,
        ) {
            // The one-argument hide resolves to the lambda receiver's method, not to this class's
            // no-argument hide.
            hide(this@StickerInputViewFragment)
        }

        stickerInputView?.visibility = View.GONE
    }

    override fun setDisallowControlActivityTouch(disallow: Boolean) {
        stickerInputView?.setDisallowControlActivityTouch(disallow)
    }

    override fun setKeyboardHeight(heightPx: Int) {
        stickerInputView?.setKeyboardHeight(heightPx)
    }

    protected fun getStickerInputView(): StickerInputView? {
        return stickerInputView
    }

    /**
     * Mirrors hide: the container is shown, then the fragment through a transaction, then the
     * view.
     */
    override fun show() {
        if (!isAdded) {
            return
        }

        rootContainer?.visibility = View.VISIBLE

        startSafeTransaction(
            this,
            SafeTransactionType.Default,
        ) {
            show(this@StickerInputViewFragment)
        }

        stickerInputView?.visibility = View.VISIBLE
    }

    fun getInputMode(): Int {
        // Returns 0 when no view exists.
        return stickerInputView?.mode ?: 0
    }

    fun isInputShown(): Boolean {
        return stickerInputView?.isInputShown() ?: false
    }

    fun isSearchShown(): Boolean {
        return stickerInputView?.isSearchShown() ?: false
    }


    fun isPrivateStickerMode(): Boolean {
        return privateStickerMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // context!! throws if the fragment is not attached. The view is built with the current
        // darkUi value.
        val view = StickerInputView(messengerInst, navContext, context!!, darkUi)
        // LinearLayout params make the view fill the parent's width and wrap its content height.
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        stickerInputView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        stickerInputView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes each cached listener and setting onto the new view. The send listener is set only
        // when non-null, while the other listeners are passed even when null.
        stickerInputView?.apply {
            setEmojiInputEditText(emojiInputEditText)
            setOnPrivateStickerSelectListener(privateStickerSelectListener)
            setmOnGiphySelectListener(giphySelectListener)
            setmOnGiphyPreviewBackClickListener(giphyPreviewBackClickListener)
            sendClickListener?.apply {
                setmOnSendClickListener(this)
            }

            setmGiphyPreviewItemClickListener(giphyPreviewItemClickListener)
            setOnAvailableStatusChangedListener(availableStatusChangedListener)
            setOnsearchListener(giphySearchListener)
            enableStickerPanel(stickerPanelEnabled)
            enableInput(inputEnabled)
            setGiphyVisibility(giphyVisibility)
            setIsDarkUI(darkUi)
        }
    }

    /**
     * Same effect as setPrivateStickerMode(true).
     */
    fun enablePrivateStickerMode() {
        privateStickerMode = true
    }

    fun hideGiphyPreview() {
        stickerInputView?.hideGiphyPreview()
    }

    fun resetStickerInput() {
        stickerInputView?.resetStickerInput()
    }

    fun refreshStickerView() {
        stickerInputView?.refreshStickerView()
    }

    /**
     * These listener setters only store their values. The values reach the view in the next
     * onViewCreated.
     */
    fun setOnAvailableStatusChangedListener(availableStatusChangedListener: StickerInputView.OnAvailableStatusChangedListener?) {
        this.availableStatusChangedListener = availableStatusChangedListener
    }

    fun setOnPrivateStickerSelectListener(listener: StickerInputView.OnPrivateStickerSelectListener) {
        this.privateStickerSelectListener = listener
    }

    fun setOnSearchListener(mOnsearchListener: GiphyPreviewView.OnSearchListener) {
        this.giphySearchListener = mOnsearchListener
    }

    fun setmGiphyPreviewItemClickListener(mGiphyPreviewItemClickListener: GiphyPreviewView.OnGiphyPreviewItemClickListener) {
        this.giphyPreviewItemClickListener = mGiphyPreviewItemClickListener
    }

    fun setmOnGiphyPreviewBackClickListener(mOnGiphyPreviewBackClickListener: StickerInputView.OnGiphyPreviewBackClickListener) {
        this.giphyPreviewBackClickListener = mOnGiphyPreviewBackClickListener
    }

    fun setmOnGiphySelectListener(mOnGiphySelectListener: OnGiphySelectListener) {
        this.giphySelectListener = mOnGiphySelectListener
    }

    fun setmOnSendClickListener(mOnSendClickListener: View.OnClickListener) {
        this.sendClickListener = mOnSendClickListener
    }

    /**
     * Forwarded only, not cached, so a value sent before the view exists is not applied later.
     */
    fun setGiphyPreviewSendbuttonVisibility(visibility: Int) {
        stickerInputView?.setGiphyPreviewViewSendbuttonVisibility(visibility)
    }

    /**
     * Cached and forwarded, so the value is also reapplied to a view created later.
     */
    fun setGiphyVisibility(vis: Int) {
        this.giphyVisibility = vis
        stickerInputView?.setGiphyVisibility(vis)
    }

    /**
     * Forwarded only and not cached.
     */
    fun setGiphyPreviewVisible(vis: Int) {
        stickerInputView?.setmGiphyPreviewVisible(vis)
    }

}
