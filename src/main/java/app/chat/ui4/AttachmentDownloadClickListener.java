/*
 * Starts an attachment download when its view is tapped. It registers the download with the shared
 * DownloadTracker and switches the holder's status icon to the loader drawable. It then rebinds
 * the holder with the chat and message captured at construction, so the row is redrawn after the
 * tracker knows about the download.
 */
package app.chat.ui4;

import android.view.View;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import okhttp3.HttpUrl;

import styling.DownloadTracker;
import app.util.FileCacheHolder;

public final class AttachmentDownloadClickListener implements View.OnClickListener {
    public final FileAttachmentViewHolder holder;
    public final Message message;
    public final Message.Attachment attachment;
    public final HttpUrl.Builder urlBuilder;
    public final SalesIQChat chat;

    public AttachmentDownloadClickListener(final FileAttachmentViewHolder holder, final Message message, final HttpUrl.Builder urlBuilder, final Message.Attachment attachment, final SalesIQChat chat) {
        this.holder = holder;
        this.message = message;
        this.attachment = attachment;
        this.urlBuilder = urlBuilder;
        this.chat = chat;
    }

    @Override
    public void onClick(final View view) {
        // The tracker gets the chat ID, the message ID, the URL builder and the attachment size,
        // and a cache file name built from both the attachment's own name and the message ID
        // parsed to a long.
        DownloadTracker.getInstance().addDownload(message.getChatId(), message.getId(), urlBuilder, FileCacheHolder.INSTANCE.getFileName(attachment.getFileName(), LiveChatUtil.getLong(message.getId())), attachment.getSize());
        holder.statusIcon.setImageResource(R.drawable.anim_attachment_loader);
        // Rebinding uses the chat stored at construction, not a freshly fetched one.
        holder.bind(chat, message);
    }
}
