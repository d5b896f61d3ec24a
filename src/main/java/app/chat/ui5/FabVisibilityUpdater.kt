/*
 * Works out, for the fragment returned by C(), which FABs to show and whether to show the scrim.
 * It then pushes that state into the MobilistenToggleFAB and attaches new FabClickListener
 * instances for modes 0, 1 and 2. The availability, conversation, open-chat and chat-state checks
 * each run on Dispatchers.IO through withContext, so update must be called from a coroutine.
 */
package app.chat.ui5

import android.view.View
import app.chat.checks.ChatAvailabilityCheck
import app.chat.checks.ConversationCheck
import app.consent.ChatFormRepository
import app.chat.ui3.ChatFragment
import app.chat.ui3.ModalRefreshTarget
import app.knowledgebase.fragments.ArticleData
import app.launcher.LauncherManager
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.common.ui.views.a_2
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Computes the FAB visibility state for the current fragment and wires the FAB and scrim click handlers.
internal class FabVisibilityUpdater(private val hostActivity: SalesIQActivity) {
    suspend fun update() {
        val activity = hostActivity
        val fragment = activity.C()
        val chatAvailable = withContext(Dispatchers.IO) { ChatAvailabilityCheck.check() }
        var faqVisibility = false
        // faqVisibility stays false unless offline hiding is off and chat, offline chat and the
        // chat form are all enabled. Only then does the fragment type decide it.
        if (!LiveChatUtil.isHideWhenOffline() && LiveChatUtil.isChatEnabled() &&
            LiveChatUtil.enableChatInOfflineMode() && ChatFormRepository.isAvailable()
        ) {
            when (fragment) {
                is ChatFragment -> {
                    val convActive = withContext(Dispatchers.IO) { ConversationCheck.check() }
                    faqVisibility = convActive || !chatAvailable
                }
                else -> {
                    val articles = fragment as? KnowledgeBaseBaseFragment
                    if (articles?.O6() is ArticleData && activity.q0) {
                        // This point is reached only for a KnowledgeBaseBaseFragment whose O6() is
                        // ArticleData while q0 is true. The cast below holds because the is-check
                        // above already required that type.
                        faqVisibility = if (activity.W()) {
                            (fragment as KnowledgeBaseBaseFragment).P6() == true
                        } else {
                            val convActive = withContext(Dispatchers.IO) { ConversationCheck.check() }
                            // An active conversation or unavailable chat gives true without the
                            // extra IO call. Otherwise the flag follows whether any open chat ids
                            // exist.
                            if (!convActive && chatAvailable) {
                                withContext(Dispatchers.IO) { OpenChatsCheck.check() }
                            } else true
                        }
                    }
                }
            }
        }
        val chatVisibility = LiveChatUtil.isConversationEnabled()
        val callVisibility = LiveChatUtil.isArticlesEnabled()
        val hasChatOrArticles = fragment is ChatFragment ||
            (fragment is KnowledgeBaseBaseFragment && fragment.O6() is ArticleData)
        val fabsAll = activity.j0.siqFabContainer as MobilistenToggleFAB
        val chatActive = withContext(Dispatchers.IO) { ChatStateCoroutine.check() }
        val launcherProps = LauncherManager.launcherProperties
        // The first match wins: a ModalRefreshTarget always shows the scrim, and under W() only a
        // knowledge base fragment whose P6() is not true does. Otherwise the scrim shows unless a
        // chat fragment or article view is on screen, so a ChatFragment with W() false gives
        // false.
        val scrimVisibility = when {
            fragment is ModalRefreshTarget -> true
            activity.W() -> fragment is KnowledgeBaseBaseFragment && fragment.P6() != true
            else -> !hasChatOrArticles
        }
        val fabVisibility = a_2(false, false, false, false, chatVisibility,
            faqVisibility, chatActive, callVisibility, !chatAvailable, scrimVisibility, launcherProps)
        fabsAll.setFabsVisibility(fabVisibility)
        fabsAll.setScrimView(activity.j0.scrimView as View)
        fabsAll.setOnChatClickListener(FabClickListener(activity, 0))
        fabsAll.setOnCallClickListener(FabClickListener(activity, 1))
        (activity.j0.scrimView as View).setOnClickListener(FabClickListener(activity, 2))
    }
}
