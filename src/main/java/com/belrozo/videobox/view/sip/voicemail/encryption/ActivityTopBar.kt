/*
 * Provides the top bar with cancel and revoke buttons for the encrypted-data confirm page, driven
 * by two loading flags from the view model. Construction inflates the layout, binds both buttons
 * to this click listener and starts observing on the fragment's view lifecycle, so the bar must be
 * built while that fragment's view exists. Revoke is enabled only when the host has reported a
 * positive selection count and no revoke is running; tapping it sends the fragment's selected
 * names to the view model.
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

class ActivityTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel,
) : FrameLayout(context), EncryptDataTopBar, View.OnClickListener {

    private val cancelButton: Button

    private val revokeButton: Button

    private val loadingImage: ImageView

    /**
     * Starts at zero, so revoke stays disabled from the first update until setSelectedCount
     * reports a positive count.
     */
    private var selectedCount = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.zm_encrypt_data_activity_top_bar,
            this)

        cancelButton = findViewById<Button>(R.id.btnCancel).apply {
            setOnClickListener(this@ActivityTopBar)
        }
        revokeButton = findViewById<Button>(R.id.btnRevoke).apply {
            setOnClickListener(this@ActivityTopBar)
        }
        loadingImage = findViewById(R.id.ivReviewLoading)

        // Called after the buttons are bound because an observer may fire at once when the
        // lifecycle is already active, and it touches both buttons.
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) { isLoading ->
            cancelButton.isEnabled = !isLoading
            if (isLoading) {
                // INVISIBLE keeps the button's space in the layout while the loading image spins.
                revokeButton.visibility = View.INVISIBLE
                EncryptDataLoadingHelper.startLoading(loadingImage)
            } else {
                revokeButton.visibility = View.VISIBLE
                EncryptDataLoadingHelper.stopLoading(loadingImage)
            }
        }
        viewModel.getRevokeLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) { isLoading ->
            updateRevokeButton(isLoading)
        }
    }

    override fun setSelectedCount(count: Int) {
        selectedCount = count
        // Re-evaluates with the current revoke flag, counting null as not loading; for example, a
        // count of 3 while a revoke is running still leaves the button disabled.
        updateRevokeButton(viewModel.getRevokeLoadingLiveData().value ?: false)
    }

    private fun updateRevokeButton(isLoading: Boolean) {
        revokeButton.isEnabled = selectedCount > 0 && !isLoading
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                confirmFragment.closePage()
            }
            R.id.btnRevoke -> {
                val idList: List<String> = confirmFragment.getSelectedNames()
                // An empty selection sends nothing to the view model.
                if (idList.isNotEmpty()) {
                    viewModel.revoke(idList)
                }
            }
        }
    }
}
