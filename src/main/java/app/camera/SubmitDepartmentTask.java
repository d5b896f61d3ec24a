/*
 * Routes the fragment's current chat to a department when run. It copies the department's id and
 * name onto the chat, sets the question if one was given, and syncs the chat.
 */
package app.camera;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import app.chat.sync.ConversationSyncer;
import app.chat.ui3.ChatFragment;

/**
 * The pre-chat form's department task (kind 17, the one kind its callers make), run off the main
 * thread: the form's chat is routed to the department, with the question when one is given, and kept.
 */
public final class SubmitDepartmentTask implements Runnable {
    public final ChatFragment fragment;
    public final Channel.Department department;
    public final String question;
    public final int kind;

    public SubmitDepartmentTask(ChatFragment fragment, Channel.Department department, String question, int kind) {
        this.fragment = fragment;
        this.department = department;
        this.question = question;
        this.kind = kind;
    }

    @Override
    public void run() {
        SalesIQChat chat = fragment.currentChat;
        // No current chat or no department leaves everything untouched.
        if (chat == null || department == null) {
            return;
        }
        chat.setDeptid(department.getId());
        chat.setDepartmentName(department.getName());
        // A null question keeps whatever question the chat already has.
        if (question != null) {
            chat.setQuestion(question);
        }
        // The sync comes last, after every field is set, so the synced chat carries the new
        // department.
        ConversationSyncer.syncConversation(chat);
    }
}
