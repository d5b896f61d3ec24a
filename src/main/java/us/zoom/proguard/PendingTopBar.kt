/*
 * Builds the top bar of the page listing the holders that are waiting for the key. It inflates its
 * layout into itself, wires the close button to the page's closePage, and follows the view model's
 * loading state. The fragment's view must already exist when the bar is built, since the observer
 * is tied to the view's lifecycle.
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

/** Top bar of the page listing the holders that wait for the key: it only closes the page. */
class PendingTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel
) : FrameLayout(context), EncryptDataTopBar {

    init {
        // Inflating with this as root attaches the layout inside the bar itself.
        LayoutInflater.from(context).inflate(R.layout.zm_encrypt_data_pending_top_bar, this)
        val closeButton = findViewById<Button>(R.id.btnCancel)
        closeButton.setOnClickListener { confirmFragment.closePage() }
        val loadingView = findViewById<ImageView>(R.id.ivReviewLoading)
        // The observer is bound to the fragment's view lifecycle, so it stops when the view is
        // destroyed. getViewLifecycleOwner throws if there is no view yet.
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) {
            // Closing is blocked while loading, and the loading image animates only then.
            closeButton.isEnabled = !it
            if (it) EncryptDataLoadingHelper.startLoading(loadingView) else EncryptDataLoadingHelper.stopLoading(loadingView)
        }
    }
}
