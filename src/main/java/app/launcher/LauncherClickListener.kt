/*
 * Handles launcher clicks by checking the enabled features again on each click. When conversations
 * or articles are enabled, it calls bf.y_2.b with the activity and fixed flags. Otherwise it
 * launches a coroutine on qd.d_2.a that runs launcherFabToggleJob on the binding with the
 * launcher, views and FAB.
 */
package app.launcher

import android.app.Activity
import android.view.View

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

internal class LauncherClickListener(
    val launcher: LauncherManager,
    val fab: MobilistenToggleFAB,
    val themedContext: Ref.ObjectRef<*>,
    val activity: Activity,
    val binding: rd.b_2,
    val launcherView: LauncherViews,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tests = Rd.w_2.a
        if (LiveChatUtil.isConversationEnabled() || LiveChatUtil.isArticlesEnabled()) {
            bf.y_2.b(activity, null, false, true, false, false, null, null, null)
        } else {
            (qd.d_2.a).launch {
                binding.launcherFabToggleJob(
                    current = launcher,
                    launcherView = launcherView,
                    fab = fab,
                )
            }
        }
    }
}
