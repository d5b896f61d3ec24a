/*
 * Builds a top bar that inflates its own layout into itself and wires a single okay button to the
 * shared view model's confirm call. While the view model reports loading, the okay button is
 * swapped for a spinning loading image. The observer uses the confirm fragment's view lifecycle
 * owner, which is read during construction, so that owner must be available when the bar is
 * created.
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

internal class FirstSignInTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel
) : FrameLayout(context), EncryptDataTopBar, View.OnClickListener {

    private val okayButton: Button
    private val loadingView: ImageView

    init {
        // Passing this as root attaches the inflated views to the bar, so the findViewById calls
        // below only work after this step.
        LayoutInflater.from(context).inflate(
            R.layout.zm_encrypt_data_first_sign_in_top_bar,
            this
        )
        okayButton = findViewById(R.id.btnOkay)
        okayButton.setOnClickListener(this)
        loadingView = findViewById(R.id.ivReviewLoading)

        // Runs last because LiveData can deliver its current value at once, and the observer
        // touches fields that must already be assigned.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) {
            if (it) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while loading.
                okayButton.visibility = View.INVISIBLE
                EncryptDataLoadingHelper.startLoading(loadingView)
            } else {
                okayButton.visibility = View.VISIBLE
                EncryptDataLoadingHelper.stopLoading(loadingView)
            }
        }
    }

    override fun onClick(v: View) {
        // Only btnOkay is handled; clicks from any other id do nothing.
        when(v.id) {
            R.id.btnOkay -> {
                viewModel.confirm()
            }
        }
    }
}
