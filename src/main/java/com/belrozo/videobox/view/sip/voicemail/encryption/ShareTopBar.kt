/*
 * Builds the share-approval top bar, where cancel closes the confirm page and approve asks the
 * view model to approve. The loading stream hides approve behind a spinner and disables cancel.
 * The separate processing stream disables approve. Loading or processing can therefore each block
 * approve on its own: one by hiding the button, the other by disabling it. Both observers are
 * attached during construction against the confirm fragment's view lifecycle.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import us.zoom.proguard.EncryptDataTopBar
import us.zoom.videomeetings.R

internal class ShareTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel
) : FrameLayout(context), EncryptDataTopBar, View.OnClickListener {

    private val cancelButton: Button
    private val approveButton: Button
    private val loadingView: ImageView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.zm_encrypt_data_share_top_bar,
            this
        )
        cancelButton = findViewById(R.id.btnCancel)
        cancelButton.setOnClickListener(this)
        approveButton = findViewById(R.id.btnApprove)
        approveButton.setOnClickListener(this)
        loadingView = findViewById(R.id.ivReviewLoading)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) {
            // Disabling cancel while loading keeps the page open until loading ends.
            cancelButton.isEnabled = !it
            if (it) {
                approveButton.visibility = View.INVISIBLE
                EncryptDataLoadingHelper.startLoading(loadingView)
            } else {
                approveButton.visibility = View.VISIBLE
                EncryptDataLoadingHelper.stopLoading(loadingView)
            }
        }
        viewModel.isProcessing.observe(confirmFragment.viewLifecycleOwner) {
            // Only approve follows processing; cancel stays enabled unless loading is true.
            approveButton.isEnabled = !it
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btnCancel -> confirmFragment.closePage()
            // Approve takes no selection, unlike revoke in RevokeTopBar.
            R.id.btnApprove -> viewModel.approve()
        }
    }

}
