/*
 * Renders a chat message that carries a file attachment. bind fills in the file name, size and
 * extension, then lays out the comment area and header according to whether the message has a
 * comment. It colours its views with one palette for visitor messages and another for the other
 * side. From the message status and any complete local copy, it then shows an open button, a
 * download button, a spinner or a failed icon. Bubble taps go to a ClickHandler holding the local
 * file, or to an AttachmentDownloadClickListener with a download URL built through AppConfig.
 * showLoadingState and bindStatusIcon, which bind also calls, reuse the same status icon and
 * progress indicator.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;
import app.chat.ui.ClickHandler;
import config.AppConfig;
import formatting.FormatUtil;
import formatting.ViewUtil;
import app.chat.ui.ChatFragment;
import styling.ColorUtil;
import styling.DownloadTracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

import okhttp3.HttpUrl;

public final class FileAttachmentViewHolder extends MessageViewHolder {

    public ChatFragment callback;

    public View backgroundView;
    public MobilistenTextView timeView;
    public ImageView fileIcon;
    public TextView extensionView, fileSizeView, fileNameView;
    public ImageView statusIcon;
    public AppCompatImageView actionIcon;
    public RelativeLayout downloadButton, openButton;
    public CircularProgressIndicator progressIndicator;
    public ConstraintLayout root, commentContainer;
    public View bubble;
    public MobilistenTextView titleView;
    /**
     * Remembers the chat passed to the latest bind.
     */
    public SalesIQChat chat;

    /**
     * Views are not looked up here, so every public view field must be assigned before bind runs,
     * because bind dereferences them without checks.
     */
    public FileAttachmentViewHolder(final View itemView, ChatFragment listener) {
        super(itemView, listener);
    }

    /**
     * Copies the view fields into locals and lets the superclass bind the shared parts before
     * doing anything else. All file-specific work runs only when the message has an attachment.
     * Without one, these views keep whatever an earlier bind put in them when the row is reused.
     */
    @Override
    public final void bind(SalesIQChat chat,final Message message) {
        View backgroundView = this.backgroundView;
        TextView timeView = this.timeView;
        ImageView fileIcon = this.fileIcon;
        TextView extensionView = this.extensionView;
        TextView fileSizeView = this.fileSizeView;
        ImageView statusIcon = this.statusIcon;
        AppCompatImageView actionIcon = this.actionIcon;
        RelativeLayout downloadButton = this.downloadButton;
        RelativeLayout openButton = this.openButton;
        CircularProgressIndicator progressIndicator = this.progressIndicator;
        View bubble = this.bubble;
        ConstraintLayout commentContainer = this.commentContainer;
        TextView fileNameView = this.fileNameView;
        super.bind(chat, message);
        this.chat = chat;
        final Message.Attachment attachment = message.getAttachment();
        setupMessageLayout(message);
        if (attachment != null) {
            fileNameView.setText(attachment.getFileName());
            fileSizeView.setText(FormatUtil.formatFileSize(attachment.getSize()));
            Context context = extensionView.getContext();
            String fileName = attachment.getFileName();
            String fileExtension = null;
            // Extension is the text after the last dot, unless the name starts with it
            try {
                // For "report.pdf" the last dot is at index 6, giving "pdf". For ".env" the dot is
                // at 0 and "README" has none, so both leave no extension, and "notes." yields an
                // empty string.
                if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
                    fileExtension = fileName.substring(fileName.lastIndexOf(".")+1);
                } else {
                    fileExtension = null;
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            // A null or empty extension shows a fixed string resource instead.
            extensionView.setText(TextUtils.isEmpty(fileExtension)?context.getString(2131952587):fileExtension);
            // The top margin is changed on the existing params object and applied by
            // setLayoutParams after both branches, so the two branches only have to set the value.
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) commentContainer.getLayoutParams();
            // With a comment, the container is hidden, its top margin comes from
            // getCommentTopMargin, the content view is shown, and the action icon is hidden.
            if(message.getHasComment()) {
                commentContainer.setVisibility(View.GONE);
                p.topMargin = getCommentTopMargin();
                if(isVisitorMessage()) {
                    // Message text colour follows the sender: the platform primary text colour for
                    // visitor messages, a theme attribute otherwise.
                    getMessageTextView().setTextColor(ColorUtil.getAttrColor(android.R.attr.textColorPrimary,getContext()));
                } else {
                    getMessageTextView().setTextColor(ColorUtil.getAttrColor(2130970366,getContext()));
                    getHeaderView().setVisibility(View.VISIBLE);
                    bindHeader(message);
                }
                actionIcon.setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
                // This second check settles the header: hidden for visitor messages, shown and
                // bound for the other side.
                if(isVisitorMessage()) {
                    getHeaderView().setVisibility(View.GONE);
                } else {
                    getHeaderView().setVisibility(View.VISIBLE);
                    bindHeader(message);
                }
                // Replies pass null corners, so only non-reply bubbles get getBubbleCorners.
                ViewUtil.setBubbleBackground(bubble, message.getReplyTo() == null?getBubbleCorners():null, null, ColorUtil.getAttrColor(2130970443, root.getContext()));
            } else {
                commentContainer.setVisibility(View.VISIBLE);
                if (isVisitorMessage()) {
                    commentContainer.setBackgroundColor(ColorUtil.getAttrColor(2130970350, commentContainer.getContext()));
                    bubble.setBackgroundColor(ColorUtil.getAttrColor(2130970350, bubble.getContext()));
                } else {
                    commentContainer.setBackgroundColor(ColorUtil.getAttrColor(2130970351, commentContainer.getContext()));
                    bubble.setBackgroundColor(ColorUtil.getAttrColor(2130970351, bubble.getContext()));
                }
                p.topMargin = 0;
                getHeaderView().setVisibility(View.GONE);
                getContentView().setVisibility(View.GONE);
                // Only the other side's messages show the action icon, and bindStatusIcon then
                // fills it with the status.
                if(isVisitorMessage()) {
                    actionIcon.setVisibility(View.GONE);
                } else {
                    actionIcon.setVisibility(View.VISIBLE);
                    bindStatusIcon(message, false, actionIcon);
                }
            }
            commentContainer.setLayoutParams(p);
            // Each view gets a theme attribute colour that depends on the sender, resolved against
            // that view's context through ColorUtil.
            if(isVisitorMessage()) {
                timeView.setTextColor(ColorUtil.getAttrColor(2130970368, fileNameView.getContext()));
                statusIcon.setColorFilter(ColorUtil.getAttrColor(2130970307, statusIcon.getContext()));
                fileNameView.setTextColor(ColorUtil.getAttrColor(2130970319, fileNameView.getContext()));
                fileSizeView.setTextColor(ColorUtil.getAttrColor(2130970321, fileNameView.getContext()));
                backgroundView.setBackground(ColorUtil.createBackground(ColorUtil.getAttrColor(2130970313, fileNameView.getContext())));
                extensionView.setTextColor(ColorUtil.getAttrColor(2130970323, fileNameView.getContext()));
                openButton.setBackground(ColorUtil.createBackground(ColorUtil.getAttrColor(2130970305, openButton.getContext())));
                downloadButton.setBackground(ColorUtil.createBackground(ColorUtil.getAttrColor(2130970305, downloadButton.getContext())));
                progressIndicator.setIndicatorColor(ColorUtil.getAttrColor(2130970307, progressIndicator.getContext()));
                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231583, ColorUtil.getAttrColor(2130970307,fileIcon.getContext())));
            } else {
                timeView.setTextColor(ColorUtil.getAttrColor(2130970369, fileNameView.getContext()));
                statusIcon.setColorFilter(ColorUtil.getAttrColor(2130970308, statusIcon.getContext()));
                fileNameView.setTextColor(ColorUtil.getAttrColor(2130970320, fileNameView.getContext()));
                fileSizeView.setTextColor(ColorUtil.getAttrColor(2130970322, fileNameView.getContext()));
                backgroundView.setBackground(ColorUtil.createBackground(ColorUtil.getAttrColor(2130970314, fileNameView.getContext())));
                extensionView.setTextColor(ColorUtil.getAttrColor(2130970324, fileNameView.getContext()));
                openButton.setBackground(ColorUtil.createBackground(ColorUtil.getAttrColor(2130970306, openButton.getContext())));
                downloadButton.setBackground(ColorUtil.createBackground(ColorUtil.getAttrColor(2130970306, downloadButton.getContext())));
                progressIndicator.setIndicatorColor(ColorUtil.getAttrColor(2130970308, getContext()));
                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131231583, ColorUtil.getAttrColor(2130970308,getContext())));
            }
            // Only sent messages can be opened or downloaded. Any other status shows the download
            // button with either the failed icon or the loading state.
            if(message.getStatus() == Message.e_2.Sent) {
                File file = null;
                // The local path comes from the message extras; without extras or a path, file
                // stays null and the download branch is taken.
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                    file = new File(message.getExtras().getLocalFilePath());
                }
                // A complete local copy can be opened directly, otherwise offer the download
                if (file != null && file.exists() && message.getExtras().getLocalFileSize() >= attachment.getSize()) {
                    downloadButton.setVisibility(View.GONE);
                    openButton.setVisibility(View.VISIBLE);
                    // Tapping the bubble is handed to ClickHandler together with this holder and
                    // the local file.
                    bubble.setOnClickListener(new ClickHandler(8, this, file));
                } else {
                    // The URL is built inside a try. If buildApiUrl throws, the builder stays
                    // null. If adding a parameter throws, the partly built builder is kept. In
                    // either case the error is logged and the builder is still handed to the click
                    // listener below.
                    HttpUrl.Builder downloadCall = null;
                    try {
                        downloadCall = AppConfig.buildApiUrl("visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
                        if (downloadCall == null) {
                            downloadCall = null;
                        } else {
                            // The query carries the attachment URL, its size in the same units as
                            // getSize, and its file name.
                            downloadCall.addQueryParameter("url", attachment.getUrl());
                            downloadCall.addQueryParameter("file_size", String.valueOf(attachment.getSize()));
                            downloadCall.addQueryParameter("file_name", String.valueOf(attachment.getFileName()));
                        }
                    } catch (Exception e) {
                        LiveChatUtil.log(e);
                    }
                    downloadButton.setVisibility(View.VISIBLE);
                    openButton.setVisibility(View.GONE);
                    // The tracker's activeDownloads collection of message ids decides between the
                    // in-progress and idle looks. While a download is listed, the bubble's click
                    // listener is removed, so taps do nothing until the row is bound again.
                    DownloadTracker downloadTracker = DownloadTracker.getInstance();
                    if (downloadTracker.activeDownloads.contains(message.getId())) {
                        statusIcon.setImageResource(2131232086);
                        progressIndicator.setVisibility(View.VISIBLE);
                        // setIndeterminate is only called when needed, so an indicator that is
                        // already spinning is left alone.
                        if (!progressIndicator.isIndeterminate()) {
                            progressIndicator.setIndeterminate(true);
                        }
                        bubble.setOnClickListener(null);
                    } else {
                        statusIcon.setImageResource(2131231928);
                        progressIndicator.setVisibility(View.GONE);
                        // Idle state: the spinner is hidden and a tap goes to
                        // AttachmentDownloadClickListener with the URL builder, the attachment and
                        // the chat.
                        bubble.setOnClickListener(new AttachmentDownloadClickListener(this, message, downloadCall, attachment, chat));
                    }
                }
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.GONE);
                // Failed messages hide the action icon and the spinner and show the failed icon;
                // every other status that is not Sent gets the loading state.
                if(Message.e_2.isFailed(message.getStatus())) {
                    this.actionIcon.setVisibility(View.GONE);
                    this.statusIcon.setImageResource(2131231981);
                    this.progressIndicator.setVisibility(View.GONE);
                } else {
                    this.showLoadingState();
                }
            }
        }
    }

    /**
     * After the superclass updates its own views, this applies bind's rule for the comment
     * container: hidden when the message has a comment, visible otherwise.
     */
    @Override
    public final void updateCommentVisibility(Message message) {
        ConstraintLayout commentContainer = this.commentContainer;
        super.updateCommentVisibility(message);
        if(message.getHasComment()) {
            commentContainer.setVisibility(View.GONE);
        } else {
            commentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the in-progress look: progress icon, spinning indicator and no open button. It
     * leaves the download button alone; bind makes that visible before calling here.
     */
    public final void showLoadingState() {
        statusIcon.setImageResource(2131232086);
        this.progressIndicator.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.GONE);
        if(!progressIndicator.isIndeterminate()) {
            progressIndicator.setIndeterminate(true);
        }
    }
    @Override
    public final MobilistenTextView getTitleView() {
        return this.titleView;
    }

    @Override
    public final MobilistenTextView getTimeView() {
        return this.timeView;
    }

    /**
     * Does nothing unless shouldShowStatus allows it. The superclass draws into actionIcon only
     * while the current message has no comment and gets null otherwise; the statusIcon argument is
     * not used. Failed and uploading statuses then replace the result with the failed icon or the
     * loading state.
     */
    @Override
    public final void bindStatusIcon(Message message, boolean hide, ImageView statusIcon) {
        if(shouldShowStatus()) {
            super.bindStatusIcon(message, hide, currentMessage.getComment() == null ? actionIcon : null);
            if(Message.e_2.isFailed(message.getStatus())) {
                this.actionIcon.setVisibility(View.GONE);
                this.statusIcon.setImageResource(2131231981);
                this.progressIndicator.setVisibility(View.GONE);
            } else if(message.getStatus() == Message.e_2.Uploading) {
                this.showLoadingState();
            }
        }
    }
}
