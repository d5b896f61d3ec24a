/*
 * Provides the top bar for the data-lost confirmation, with cancel and confirm buttons whose state
 * follows the view model's loading flag. Construction inflates the layout, binds both buttons and
 * observes on the fragment's view lifecycle, so the fragment's view must exist by then. Confirm
 * acts only when the view model's page state is DataLost, sending its target data to the activity
 * or the review confirmation, as chosen by fromType. Cancel closes the page.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.EncryptDataTopBar
import us.zoom.videomeetings.R

class DataLostTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel,
    val fromType: DataLostFromType,
) : FrameLayout(context), EncryptDataTopBar, View.OnClickListener {

    companion object {
        private const val TAG = "DataLostTopBar"
    }

    private val cancelButton: Button

    private val confirmButton: Button

    private val loadingImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.zm_encrypt_data_data_lost_top_bar,
            this)

        cancelButton = findViewById<Button>(R.id.btnCancel).apply {
            setOnClickListener(this@DataLostTopBar)
        }
        confirmButton = findViewById<Button>(R.id.btnConfirm).apply {
            setOnClickListener(this@DataLostTopBar)
        }
        loadingImage = findViewById(R.id.ivReviewLoading)

        // Called last because an observer may run at once, and it touches both buttons.
        initViewModel()
    }

    private fun initViewModel() {
        // While loading, cancel is disabled and confirm is made invisible rather than disabled, so
        // it keeps its space and receives no taps.
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) { isLoading ->
            cancelButton.isEnabled = !isLoading
            if (isLoading) {
                confirmButton.visibility = View.INVISIBLE
                EncryptDataLoadingHelper.startLoading(loadingImage)
            } else {
                confirmButton.visibility = View.VISIBLE
                EncryptDataLoadingHelper.stopLoading(loadingImage)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConfirm -> {
                val data = viewModel.getPageState()
                // Any other page state makes confirm do nothing.
                if (data is EncryptDataPageState.DataLost) {
                    when (fromType) {
                        DataLostFromType.ACTIVITY -> {
                            viewModel.confirmActivityDataLost(data.getTargetData(), true)
                        }
                        DataLostFromType.REVIEW -> {
                            viewModel.confirmReviewDataLost(data.getTargetData(), true)
                        }
                        else -> {
                            ZMLog.e(TAG, "something is wrong, bad fromType: $fromType")
                        }
                    }
                }
            }
            R.id.btnCancel -> {
                confirmFragment.closePage()
            }
        }
    }
}
