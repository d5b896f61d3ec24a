/*
 * ChatViewModel.isActionEnabled gives true for Reply by default and false when the SystemConfig
 * override sets the reply setting to "False". The override is removed in a finally block because
 * SystemConfig.overrides is shared by every test.
 */
package app.messages.usecase

import app.config.SystemConfig
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import entities.MessageAction
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat load's reply check, which the view model asks its message action checker. */
@RunWith(RobolectricTestRunner::class)
class MessageActionCheckerTest {
    @Test
    fun replyIsOnUnlessTheSettingTurnsItOff() {
        val viewModel = ChatViewModel()
        assertTrue(viewModel.isActionEnabled(MessageAction.Reply))
        // The value is the string "False", with a capital F.
        SystemConfig.overrides["is_mobilisten_reply_enabled"] = "False"
        try {
            assertFalse(viewModel.isActionEnabled(MessageAction.Reply))
        } finally {
            SystemConfig.overrides.remove("is_mobilisten_reply_enabled")
        }
    }
}
