/*
 * Routes clicks on chat screen views to one ChatFragment action, chosen by the type code given at
 * construction: 0 starts a chat-info request, 1 retries with a fallback department, 2 drives the
 * scroll-to-bottom button, and any other code reattaches a layout listener.
 */
package app.chat.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callback.ChatStartCallback
import app.feedback.ChatInfoRequest
import app.network.ConnectivityChecker
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.launch

class ChatViewClickListener(
    private val type: Int,
    private val chatFragment: ChatFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Without a connection the click does nothing and the late layout stays visible.
                // With one, the request gets the chat's ids, which are null when chat is null, and
                // a ChatStartCallback wrapping this fragment.
                with(chatFragment) { if (ConnectivityChecker.isConnected()) {
                    ChatInfoRequest(chat?.visitorid, chat?.deptid, chat?.chid, ChatStartCallback(this)).start()
                    chatViewHolder.floatingLateLyt.visibility = View.GONE
                } }
            }
            1 -> {
                val items = null
                chatFragment.retryWithFallbackDepartment(items)
            }
            2 -> {
                with(chatFragment) {
                    if (isAtBottom()) {
                        viewutils.ViewUtils.hide(v)
                    } else {
                        chatViewHolder.chatRecyclerView.stopScroll()
                        val scrollTargetStack = scrollTargetStackLazy.value
                        // The stack is used last-in-first-out, so each click pops the most
                        // recently pushed target. Repeated clicks walk back through the saved
                        // messages before falling back to the bottom.
                        val item = if (scrollTargetStack.items().isNotEmpty()) scrollTargetStack.items().removeAt(scrollTargetStack.items().size - 1) else null
                        if (item != null) {
                            val id = item.message.id
                            val offset = item.index
                            val targetMessage = item.message
                            LiveChatUtil.log("ChatRecyclerView: Scrolling to specific message id: $id with offset: $offset")
                            scrollToMessage(targetMessage, offset, 2)
                        } else {
                            LiveChatUtil.log("ChatRecyclerView: Scrolling to bottom from fab")
                            val recyclerView = chatViewHolder.chatRecyclerView
                            // Runs on the fragment's lifecycleScope, so the landing is cancelled
                            // along with that lifecycle. It targets position 0 with no boundary
                            // and no landing callback.
                            lifecycleScope.launch {
                                smoothLandingCoroutine(recyclerView, 0, false, null, null, chatFragment)
                            }
                        }
                    }
                }
            }
            else -> {
                with(chatFragment) {
                    if (layoutManager != null) {
                        attachLayoutListener()
                    }
                }
            }
        }
    }
}
