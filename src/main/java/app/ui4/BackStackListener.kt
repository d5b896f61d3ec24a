/*
 * Serves several screens with one back-stack listener. type selects the case and how target is
 * cast, so a type that does not match target's class throws ClassCastException. After a back-stack
 * change, each case refreshes its screen: it updates chat visibility and o0's height, closes an
 * empty pre-chat form, refreshes SalesIQActivity, or runs a plain callback.
 */
package app.ui4

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.L_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v_2
import app.chat.messages.ChatServiceScope
import app.chat.ui.ChatFragment
import app.knowledgebase.fragments.ArticlesContainerFragment
import app.log.ErrorLogger
import app.session.LiveChatSession
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.ui.activities.ChatActivity

class BackStackListener(@JvmField val target: Any, @JvmField val type: Int) :
                        FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        when (type) {
            0 -> {
                val activity = target as ChatActivity
                val fragments = activity.supportFragmentManager.fragments
                // j0 must already be set, because its root is read with !!.
                val chatView = activity.j0!!.root as ConstraintLayout
                L_2.c(chatView)
                if (fragments.isNotEmpty()) {
                    val currentTopFragment = ErrorLogger.getFromEnd(
                        1,
                        fragments
                    ) as Fragment
                    // For the chat fragment, the session is marked visible, the chat is synced,
                    // and o0 is shown at wrap-content height (-2).
                    if (currentTopFragment is ChatFragment) {
                        LiveChatSession.getInstance().isChatScreenVisible = true
                        val chatId = LiveChatSession.getInstance().liveChatID
                        ChatServiceScope.syncChat(chatId)

                        activity.o0?.visibility = View.VISIBLE
                        activity.o0?.let {
                            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.height = -2
                            it.layoutParams = layoutParams
                        }
                    } else {
                        LiveChatSession.getInstance().isChatScreenVisible = false
                        // Other fragments leave o0's visibility unchanged. The height is 0 for a
                        // v_2 and wrap-content otherwise, and reassigning layoutParams makes the
                        // view lay out again.
                        activity.o0?.let {
                            val layoutParams = run { it.layoutParams as ViewGroup.MarginLayoutParams }
                            layoutParams.height = if (((currentTopFragment is v_2))) 0 else -2
                            it.layoutParams = layoutParams
                        }
                    }
                }
            }

            1 -> {
                val activity = target as PreChatFormActivity
                val fragments = activity.supportFragmentManager.fragments
                // With no fragments left, the form has nothing to show, so the activity closes.
                if (fragments.isEmpty()) {
                    activity.finish()
                }
            }
            2 -> {
                (target as SalesIQActivity).let {
                    it.F()
                    it.M()
                    it.J()
                    it.Z()
                    // Checks app.chat.ui3.ChatFragment, which is a different class from the
                    // ChatFragment used for type 0.
                    if (it.W() && (it.C() is app.chat.ui3.ChatFragment || it.C() is ArticlesContainerFragment)) {
                        it.Y(View.VISIBLE)
                    } else {
                        it.Y(View.GONE)
                    }
                }
            }
            // target must be a no-argument function.
            3 -> (target as () -> Unit)()
            else -> {
                // Because of the safe cast, nothing is called when the fragment has no activity or
                // is hosted by another activity.
                val fragment = target as ArticlesContainerFragment
                (fragment.activity as? SalesIQActivity)?.F()
            }
        }
    }
}
