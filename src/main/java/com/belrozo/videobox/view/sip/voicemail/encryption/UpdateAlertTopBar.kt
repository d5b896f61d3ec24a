/*
 * Builds the update-alert top bar. Its approve button calls the view model's revoke with no name
 * list, and an optional something-is-wrong button opens an error page. Three view model streams
 * shape it: loading swaps approve for a spinner, processing disables both buttons, and
 * hasCanRevoked shows or removes the something-is-wrong button. The error page opens only when the
 * view model supplies error info. Where that page appears depends on whether the device counts as
 * a tablet.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.EncryptDataTopBar
import us.zoom.videomeetings.R

internal class UpdateAlertTopBar(
    context: Context,
    override val confirmFragment: ZMEncryptDataConfirmFragment,
    override val viewModel: EncryptDataConfirmViewModel
) : FrameLayout(context), EncryptDataTopBar, View.OnClickListener {

    private val approveButton: Button
    private val somethingWrongButton: Button
    private val loadingView: ImageView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.zm_encrypt_data_update_alert_top_bar,
            this
        )
        approveButton = findViewById(R.id.btnApprove)
        approveButton.setOnClickListener(this)
        somethingWrongButton = findViewById(R.id.btnSomethingIsWrong)
        somethingWrongButton.setOnClickListener(this)
        loadingView = findViewById(R.id.ivReviewLoading)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getLoadingLiveData().observe(confirmFragment.viewLifecycleOwner) {
            // Loading and processing both write this flag, so whichever emitted last wins; e.g.
            // loading false followed by processing true leaves the button disabled.
            somethingWrongButton.isEnabled = !it
            if (it) {
                approveButton.visibility = View.INVISIBLE
                EncryptDataLoadingHelper.startLoading(loadingView)
            } else {
                approveButton.visibility = View.VISIBLE
                EncryptDataLoadingHelper.stopLoading(loadingView)
            }
        }
        viewModel.isProcessing.observe(confirmFragment.viewLifecycleOwner) {
            approveButton.isEnabled = !it
            somethingWrongButton.isEnabled = !it
        }
        viewModel.hasCanRevoked.observe(confirmFragment.viewLifecycleOwner) {
            // GONE, unlike the INVISIBLE used for approve, frees the button's space while it is
            // hidden.
            somethingWrongButton.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btnApprove -> {
                // Null is passed instead of a name list, whereas RevokeTopBar passes the
                // fragment's selected names.
                viewModel.revoke(null)
            }
            R.id.btnSomethingIsWrong -> {
                val errorInfo = viewModel.getErrorInfo()
                // Without error info the click does nothing and no page opens.
                if (errorInfo != null) {
                    // The page parameter bundles the view model's display name with the error info
                    // that was just read.
                    val param = EncryptDataPageParam.SomethingIsWrong(viewModel.getDisplayName(), errorInfo)
                    // Tablets show the page inside the parent, phones as a separate page.
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        ZMEncryptDataConfirmFragment.showPageInParent(confirmFragment, param)
                    } else {
                        ZMEncryptDataConfirmFragment.showPage(confirmFragment, param)
                    }
                }
            }
        }
    }

}
