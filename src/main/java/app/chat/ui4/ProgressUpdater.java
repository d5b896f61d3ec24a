/*
 * Pushes audio playback progress into an AudioMessageViewHolder. updateProgress moves the seek bar
 * and shows either the elapsed time or, for -1, the full duration from the message extras. It also
 * switches the action icon between pause and play.
 */
package app.chat.ui4;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ProgressUpdater {

    public final AudioMessageViewHolder holder;
    public final Message message;

    public ProgressUpdater(AudioMessageViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    public void updateProgress(int newProgress, boolean isPlaying) {
        final AudioMessageViewHolder holder = this.holder;
        final ImageView actionIcon = holder.actionIcon;
        final TextView durationText = holder.durationText;
        ChatActivity context = (ChatActivity) holder.itemView.getContext();
        // Updates are dropped when there is no context, the activity is not live, or the holder no
        // longer has an adapter position, for example after its row was removed. The cast requires
        // the item view's context to be a ChatActivity.
        if (context == null || !LiveChatUtil.isActivityLive(context) || holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION ) {
            return;
        }
        holder.seekBar.setProgress(newProgress);
        final Message message = this.message;
        // -1 means no progress yet, so the full duration is shown
        if (newProgress != -1) {
            // The progress value is passed to formatDuration as its decimal string.
            String audioDuration = "" + newProgress;
            durationText.setText(AudioMessageViewHolder.formatDuration(audioDuration));
        } else {
            durationText.setText(message.getExtras().getMediaDurationText());
        }
        boolean showComment = message.getHasComment();
        // The icon choice also depends on the sender and on whether the message has a comment.
        if (isPlaying) {
            actionIcon.setImageDrawable(holder.getPauseIcon(holder.isVisitorMessage(), showComment));
        } else {
            actionIcon.setImageDrawable(holder.getPlayIcon(holder.isVisitorMessage(), showComment));
        }
    }
}
