/*
 * Inflates the review bar's layout into itself and wires it to the view model: close hands back to
 * the fragment, and revoke asks the view model to revoke with a null argument. Both observers use
 * the fragment's view lifecycle, so the bar must be built while the fragment has a view, and they
 * stop when that view goes.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataConfirmViewModel
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataLoadingHelper
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataConfirmFragment
import us.zoom.videomeetings.R

/** Top bar of a review page: close, or revoke every holder the key service can revoke. */
class ReviewTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel
) : FrameLayout(context), EncryptDataTopBar {

    init {
        LayoutInflater.from(context).inflate(R.layout.zm_encrypt_data_review_top_bar, this)
        val closeButton = findViewById<Button>(R.id.btnCancel)
        val revokeButton = findViewById<Button>(R.id.btnRevoke)
        val loadingView = findViewById<ImageView>(R.id.ivReviewLoading)
        closeButton.setOnClickListener { confirmFragment.closePage() }
        revokeButton.setOnClickListener { viewModel.revoke(null) }
        // While loading, close is disabled, revoke is hidden with INVISIBLE (which keeps its
        // space, so the bar does not shift) and the spinner runs; false undoes all three.
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) {
            closeButton.isEnabled = !it
            revokeButton.visibility = if (it) View.INVISIBLE else View.VISIBLE
            if (it) EncryptDataLoadingHelper.startLoading(loadingView) else EncryptDataLoadingHelper.stopLoading(loadingView)
        }
        // Whether revoke is enabled follows hasCanRevoked alone; while loading, the button is
        // hidden anyway.
        viewModel.hasCanRevoked.observe(confirmFragment.viewLifecycleOwner) { revokeButton.isEnabled = it }
    }
}
