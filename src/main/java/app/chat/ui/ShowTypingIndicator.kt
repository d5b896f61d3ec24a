/*
 * Shows an attender typing banner. It builds the banner text on the IO dispatcher, makes topLayout
 * visible with an entry animation, waits 4000 ms, plays the exit animation, waits 300 ms and then
 * hides the banner. isScrolledToEnd marks a banner in progress, so a call that arrives meanwhile
 * only refreshes the text.
 */
package app.chat.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.showTypingIndicator(v: Boolean, Name: String? = null) {
    // While a banner is already running, this only updates the text and returns without restarting
    // the animation.
    if (isScrolledToEnd) {
        // An explicit Name wins over the chat's attenderName; when both are null, the text is left
        // unchanged.
        val attendername = Name ?: chat?.attenderName
        if(attendername != null) {
            chatViewHolder.setMessageText(withContext(Dispatchers.IO){ VisitorMessageCoroutine(attendername).run() })
        }
        return
    }
    if (v) {
        with(chatViewHolder) {
            val attendername2 = Name ?: chat?.attenderName
            if(attendername2 != null) {
                setMessageText(withContext(Dispatchers.IO) {
                    VisitorMessageCoroutine(attendername2).run()
                })
            }

            isScrolledToEnd = true
                topLayout.visibility = View.VISIBLE
            lazyUi3.value?.let { topLayout.startAnimation(it) }
            // The banner stays for 4000 ms, then gets 300 ms for the exit animation to play before
            // it is set to GONE.
            delay(4000)
            lazyUi2.value?.let { topLayout.startAnimation(it) }
            delay(300)
            topLayout.visibility = View.GONE
        }
        isScrolledToEnd = false
    } else {
        // When v is false, the banner is hidden at once with no animation or delay.
        with(chatViewHolder.topLayout) {
            visibility = View.GONE
        }
    }
}
