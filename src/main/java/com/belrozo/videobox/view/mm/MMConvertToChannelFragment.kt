/*
 * Lets the user convert a group chat into a channel under a topic they type. start opens the
 * screen inside SimpleActivity with the group id. onViewCreated binds the views and listeners, and
 * onActivityCreated then creates the view model, hands it the id and observes three streams. The
 * streams fill the warning text, prefill the topic and react to conversion status. Observers write
 * into views bound earlier, so onViewCreated must run first; the Convert button sends the trimmed
 * topic to the view model.
 */
package com.belrozo.videobox.view.mm

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.viewmodel.MMConvertToChannelViewModel
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.WaitingDialog
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.utils.ZmSnackbarUtils
import us.zoom.videomeetings.R

class MMConvertToChannelFragment : ZMFragmentBase() {
    private lateinit var viewModel: MMConvertToChannelViewModel

    private lateinit var warningMessageTextView: TextView
    private lateinit var btnBack: ImageButton
    private lateinit var btnConvert: Button
    private lateinit var editChatTopic: EditText
    private lateinit var clearAllButton: ImageButton

    /**
     * Kept so later status updates can dismiss it; null while no dialog is showing.
     */
    private var waitingDialog: WaitingDialog? = null

    private fun setupListeners() {
        btnBack.setOnClickListener { finishFragment(true) }

        editChatTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Convert needs non-blank text, but the clear button only needs any text: "  "
                // disables Convert yet still shows the clear button.
                btnConvert.isEnabled = s != null && s.toString().trim().isNotEmpty()
                if (s != null && s.toString().isNotEmpty()) {
                    clearAllButton.visibility = View.VISIBLE
                } else {
                    clearAllButton.visibility = View.GONE
                }
            }
        })

        btnConvert.setOnClickListener {
            KeyboardUtils.hideKeyboard(context, view)
            // The topic is trimmed the same way as the enable check, so a value that enabled the
            // button is never sent blank.
            viewModel.convertToChannel(editChatTopic.text.toString().trim())
        }

        clearAllButton.setOnClickListener {
            // Setting empty text fires afterTextChanged, which disables Convert and hides the
            // clear button.
            editChatTopic.setText("")
            editChatTopic.requestFocus()
        }
    }

    private fun showWaitingDialog() {
        // An earlier dialog is dropped first, so repeated LOADING updates do not stack dialogs.
        waitingDialog?.dismiss()
        waitingDialog = null
        if (context != null) {
            waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            // Not cancelable, so the user cannot dismiss it while the conversion is pending.
            waitingDialog?.isCancelable = false
            waitingDialog?.show(fragmentManager, WaitingDialog::class.java.name)
        }
    }

    private fun showErrorSnackbar() {
        ZmSnackbarUtils.makeSnackbar(contentView, getString(R.string.zm_alert_unknown_error)).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(MMConvertToChannelViewModel::class.java)

        // A missing or blank id closes the screen before any observer is registered.
        val groupJid = arguments?.getString(GROUP_JID_KEY)
        if (groupJid.isNullOrBlank()) {
            finishFragment(true)
            return
        }

        viewModel.onGroupIdChanged(groupJid)

        // The topic name fills the format argument of the warning message; null values leave the
        // text unchanged.
        viewModel.getTopicName().observe(viewLifecycleOwner, Observer { topicName ->
            topicName?.let {
                warningMessageTextView.text =
                    getString(R.string.zm_convert_to_channel_warn_msg_312009, it)
            }
        })

        viewModel.getDisplayName().observe(viewLifecycleOwner, Observer { displayName ->
            displayName?.let {
                // Prefilling runs the text watcher, so a non-blank display name enables Convert at
                // once.
                editChatTopic.setText(it)
            }
        })

        viewModel.getConvertResult().observe(viewLifecycleOwner, Observer { result ->
            result.data?.let {
                when (it.status) {
                    Status.LOADING -> {
                        showWaitingDialog()
                    }
                    Status.SUCCESS -> {
                        waitingDialog?.dismiss()
                        // Closes the screen with the value -1 once the dialog is gone.
                        finishFragment(-1)
                    }
                    Status.ERROR -> {
                        waitingDialog?.dismiss()

                        // Known error codes get a toast; anything else falls back to a generic snackbar
                        try {
                            ToastUtils.showToast(
                                when (it.errorCode?.toInt()) {
                                    10 -> R.string.zm_msg_disconnected_try_again
                                    57,
                                    55 -> R.string.zm_mm_msg_change_group_topic_failed_383011
                                    R.string.zm_mm_create_same_group_name_error_59554 ->
                                        R.string.zm_mm_create_same_group_name_error_59554

                                    else -> {
                                        showErrorSnackbar()
                                        return@Observer
                                    }
                                }
                                , 1
                            )
                        } catch (e: Exception) {
                            // Any exception raised while mapping the code or showing the toast
                            // also ends in the generic snackbar.
                            showErrorSnackbar()
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.zm_mm_convert_to_channel_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        warningMessageTextView = view.findViewById(R.id.descText)
        btnBack = view.findViewById(R.id.btnBack)
        btnConvert = view.findViewById(R.id.btnConvert)
        editChatTopic = view.findViewById(R.id.editChatTopic)
        clearAllButton = view.findViewById(R.id.clearAllButton)
        // Disabled until the text watcher sees non-blank text, since an empty field would fail the
        // same check.
        btnConvert.isEnabled = false
        setupListeners()
    }

    companion object {
        private const val GROUP_JID_KEY = "com.belrozo.videobox.view.mm.groupJid"

        fun start(fragment: Fragment, groupJid: String?, requestCode: Int) {
            // A blank id opens nothing, matching the check in onActivityCreated.
            if (groupJid.isNullOrBlank()) return
            val args = BundleUtils.create(GROUP_JID_KEY, groupJid)
            // The id travels under GROUP_JID_KEY, the same key onActivityCreated reads, together
            // with the caller's requestCode.
            SimpleActivity.show(
                fragment,
                MMConvertToChannelFragment::class.java.name,
                args,
                requestCode,
                false,
                1
            )
        }
    }
}
