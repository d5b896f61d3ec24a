package app.chat.ui

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import app.core.ApplicationManager
import app.network.ConnectivityChecker
import app.tasks.EndChatThread
import app.tasks.EndWaitingChatThread
import app.util.AppState
import com.zoho.livechat.android.R

class DialogClickHandler(private val type: Int, private val chatFragment: ChatFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (this.type) {

            0 -> {

                chatFragment.getChatViewModel().mailTranscript(chatFragment.chat?.visitorid)            
            }
            
            1 -> {

                // Dismissed before going back.
                dialog!!.dismiss()
                chatFragment.activity?.onBackPressed()
            }

            2 -> {

                // Ending a chat needs a connection; offline, a toast is shown and the dialog stays
                // open.
                if (ConnectivityChecker.isConnected()) {

                    if (chatFragment.chat != null) {

                        if (AppState.isActive) {
                            ApplicationManager.setActive(true)
                        }

                        // A status 2 chat is ended through the waiting-chat thread, and any other
                        // status through EndChatThread.
                        if (chatFragment.chat?.status == 2) {

                            val endThread = EndWaitingChatThread()
                            endThread.visitorId = chatFragment.chat?.visitorid
                            endThread.start()
                        } else {
                            EndChatThread(chatFragment.chat?.visitorid, false).start()
                        }
                    }

                    // Runs even when there is no chat.
                    chatFragment.activity?.invalidateOptionsMenu()
                    dialog!!.dismiss()

                } else {
                    Toast.makeText(ApplicationManager.appContext, R.string.livechat_charts_no_internet, Toast.LENGTH_SHORT).show()
                }
            }

            // Types 3 and 4, and any unknown type below, finish the activity.
            3,4 -> {

                chatFragment.activity?.finish()    
            }

            5 -> {

                dialog?.dismiss()

                val launcher = chatFragment.cameraLauncher
                // Any MIME type is accepted; CATEGORY_OPENABLE limits the picker to content that
                // can be opened as a stream.
                launcher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                })
            }

            else -> {

                chatFragment.activity?.finish()    
            }
        }        
    }
}
