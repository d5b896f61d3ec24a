/*
 * Builds the revoke top bar, where a back button closes the confirm page and a revoke button
 * passes the fragment's selected names to the view model. The loading stream swaps revoke for a
 * spinner and disables back. Revoke's enabled state combines the processing flag with the
 * selection count pushed in through setSelectedCount.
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

internal class RevokeTopBar (
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel
) : FrameLayout(context), EncryptDataTopBar, View.OnClickListener {

    private val backButton: ImageView
    private val revokeButton: Button
    private val loadingView: ImageView

    /**
     * Last count given to setSelectedCount; it starts at 0, so revoke stays disabled until a
     * positive count arrives.
     */
    private var pendingCount = 0

    init {
        LayoutInflater.from(context).inflate(
            R.layout.zm_encrypt_data_revoke_top_bar,
            this
        )
        backButton = findViewById(R.id.icBack)
        backButton.setOnClickListener(this)
        revokeButton = findViewById(R.id.btnRevoke)
        revokeButton.setOnClickListener(this)
        loadingView = findViewById(R.id.ivReviewLoading)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) {
            backButton.isEnabled = !it
            if (it) {
                revokeButton.visibility = View.INVISIBLE
                EncryptDataLoadingHelper.startLoading(loadingView)
            } else {
                revokeButton.visibility = View.VISIBLE
                EncryptDataLoadingHelper.stopLoading(loadingView)
            }
        }
        // Re-evaluates revoke whenever processing changes, using the stored pendingCount.
        viewModel.isProcessing.observe(confirmFragment.viewLifecycleOwner) {
            setRevokeEnabled(it)
        }
    }

    override fun setSelectedCount(pendingCount: Int) {
        this.pendingCount = pendingCount
        // A processing value that was never set counts as false; e.g. a count of 3 with no value
        // enables revoke, while a count of 0 disables it whatever the flag says.
        setRevokeEnabled(viewModel.isProcessing.value ?: false)
    }

    // Revoke needs at least one selected entry and no running operation.
    private fun setRevokeEnabled(isProcessing: Boolean) {
        revokeButton.isEnabled = (pendingCount > 0) && !isProcessing
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.icBack -> {
                confirmFragment.closePage()
            }
            R.id.btnRevoke -> {
                // Names are read at click time, so they reflect the fragment's current selection
                // rather than the count stored earlier.
                viewModel.revoke(
                    confirmFragment.getSelectedNames()
                )
            }
        }
    }
}
