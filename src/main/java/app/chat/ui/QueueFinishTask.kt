/*
 * A TimerTask with two modes picked by its constructors. Mode 0 starts the queue countdown for a
 * ChatFragment. Mode 1 clears a TaskHolder's pendingTask, then runs the given function.
 */
package app.chat.ui

import androidx.lifecycle.lifecycleScope
import app.timing.TaskHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.TimerTask
import kotlinx.coroutines.launch

class QueueFinishTask private constructor(val kind: Int, val base: Any, val onAnimationEnd: Any) : TimerTask() {
    constructor(f: TaskHolder, function: () -> Unit) : this(1, f, function)

    constructor(k: kotlin.jvm.internal.K_2, t: ChatFragment) : this(0, k, t)

    override fun run() {
        when (kind) {
            0 -> {
                val k = base as kotlin.jvm.internal.K_2
                val t = onAnimationEnd as ChatFragment
                k.p = t.context
                val context = k.p
                // When the context or chat is missing, the task only logs and returns, and t.timer
                // is left as it was.
                if (context == null || t.chat == null) {
                    LiveChatUtil.log("Fragment context or lanlaNixChat is null, cannot start queue finish timer")
                    return
                }
                // run() executes on the Timer's thread, so the countdown work is launched in the
                // fragment's lifecycleScope instead of being called here.
                t.lifecycleScope.launch { QueueTimeCoroutine(t).invoke() }
                t.timer = null
            }
            else -> {
                val f = base as TaskHolder
                val function = onAnimationEnd as () -> Unit
                // pendingTask is cleared before the function runs, so a task the function
                // schedules is not wiped out afterwards.
                f.pendingTask = null
                function.invoke()
            }
        }
    }
}
