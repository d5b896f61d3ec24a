/*
 * Binds a voice-note chat row and keeps its play, download and seek controls in step with the
 * message's state. bind picks one of three states. A note still being sent shows a loading or
 * failed view. A note fully stored on the device gets play or pause, a seek bar restored from
 * AudioProgressStore, a ProgressUpdater registered under the attachment URL and a
 * MediaSeekListener. Any other note shows a spinner while DownloadTracker lists its id, or else a
 * download icon handled by a ChatClickListener. Colours come from theme attributes, chosen by
 * operator or visitor and by whether the message has a comment. updateMedia, showLoading and
 * showFailed switch the same views after binding.
 */
package app.chat.ui4;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.ui4.format.NumberFormatter;
import app.support.StringUtils;
import app.chat.ui4.touch.SeekTouchListener;
import app.chat.ui4.clicks.ChatClickListener;
import formatting.FormatUtil;
import formatting.ViewUtil;
import app.chat.ui4.utils.AudioFileUtil;
import app.chat.ui4.utils.AudioProgressStore;
import styling.ColorUtil;
import styling.DownloadTracker;
import app.chat.ui.ChatFragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

import okhttp3.HttpUrl;

public final class AudioMessageViewHolder extends MessageViewHolder {
    public static final int INITIAL_PROGRESS = 0;
    /**
     * The constructor looks up none of these views, so they stay null until they are assigned from
     * outside. bind dereferences them, so they must be set before the first bind.
     */
    public ConstraintLayout timeLayout;
    public LinearLayout contentLayout;
    public RelativeLayout mediaContainer;
    public RelativeLayout playContainer;
    public RelativeLayout downloadContainer;
    public ImageView actionIcon;
    public ImageView downloadIcon;
    public CircularProgressIndicator progressIndicator;
    public SeekBar seekBar;
    public AppCompatImageView statusIcon;
    public TextView durationText;
    public MobilistenTextView headerText;
    public MobilistenTextView timeText;
    /**
     * These fields hold the last bound message and chat and are overwritten on every bind.
     * getBoundMessage returns this message.
     */
    public Message message;
    public SalesIQChat chat;

    public AudioMessageViewHolder(View v, ChatFragment listener) {
        super(v, listener);
    }

    /**
     * Turns a millisecond count held in a string into minutes, a colon and zero-padded seconds.
     * For example "125000" is 125 seconds, which is 2 minutes and "05" seconds. Null gives null,
     * and text that is not a whole number makes Long.valueOf throw NumberFormatException. Seek bar
     * progress is passed in here, so the bar runs in milliseconds.
     */
    public static String formatDuration(String duration) {
        if (duration != null) {
            // Integer division drops any partial second, so "1999" counts as 1 second.
            long longDuration = Long.valueOf(duration) / 1000;
            long mins = longDuration / 60;
            long seconds = longDuration % 60;
            return StringUtils.concat(NumberFormatter.append(mins, ""), ":", (seconds < 10 ? "0" : "") + seconds);
        }
        return null;
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);

        this.message = message;
        this.chat = chat;

        final Message.Attachment attachment = message.getAttachment();
        // Without an attachment, bind stops after super.bind and the audio views keep whatever the
        // holder showed before.
        if (attachment != null) {
            // Operator messages hide the delivery status, while visitor messages show it and
            // refresh it from the message.
            if (isOperatorMessage()) {
                getStatusView().setVisibility(View.GONE);
            } else {
                getStatusView().setVisibility(View.VISIBLE);
                updateMessageStatus(message);
            }

            // Resets the bar so a reused holder does not show the previous note's position before
            // the stored progress is applied.
            seekBar.setProgress(0);
            HttpUrl.Builder builder = getAttachmentUrl(chat, message.getAttachment());
            // A null URL builder makes the key the empty string, and that key is then used for
            // isPlaying, the progress store and the listener registry.
            final String path = builder != null ? builder.toString() : "";
            final String time = message.getFormattedClientTime();
            // A commented message is laid out as a card: the time row is hidden, padding is equal
            // on all four sides and the comment is bound. Without a comment, the time sits under
            // the player instead.
            if (message.getHasComment()) {
                timeLayout.setVisibility(View.GONE);
                contentLayout.setPadding(getContentPadding(), getContentPadding(), getContentPadding(), getContentPadding());
                bindComment(message);
                if (isOperatorMessage()) {
                    // This is the colour set for operator messages that have a comment, and the
                    // else branch is the visitor set. getPlayIcon and getPauseIcon use the same
                    // attribute as the progress indicator here.
                    progressIndicator.setIndicatorColor(ColorUtil.getAttrColor(2130970210, getContext()));
                    downloadIcon.setColorFilter(ColorUtil.getAttrColor(2130970210, getContext()));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getAttrColor(2130970216, getContext()), PorterDuff.Mode.SRC_IN);
                    mediaContainer.setBackground(ColorUtil.createBackgroundDrawable(ColorUtil.getAttrColor(2130970208, getContext())));
                    getMessageTextView().setTextColor(ColorUtil.getAttrColor(android.R.attr.textColorPrimary, getContext()));
                    durationText.setTextColor(ColorUtil.getAttrColor(2130970224, getContext()));
                    seekBar.getThumb().setTint(ColorUtil.getAttrColor(2130970218, getContext()));
                } else {
                    progressIndicator.setIndicatorColor(ColorUtil.getAttrColor(2130970211, getContext()));
                    downloadIcon.setColorFilter(ColorUtil.getAttrColor(2130970211, getContext()));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getAttrColor(2130970217, getContext()), PorterDuff.Mode.SRC_IN);
                    mediaContainer.setBackground(ColorUtil.createBackgroundDrawable(ColorUtil.getAttrColor(2130970209, getContext())));
                    getMessageTextView().setTextColor(ColorUtil.getAttrColor(2130970366, getContext()));
                    durationText.setTextColor(ColorUtil.getAttrColor(2130970225, getContext()));
                    seekBar.getThumb().setTint(ColorUtil.getAttrColor(2130970219, getContext()));
                }

                if (isOperatorMessage()) {
                    getStatusView().setVisibility(View.GONE);
                } else {
                    getStatusView().setVisibility(View.VISIBLE);
                    updateMessageStatus(message);
                }

                // The card background takes its own attribute colour and is applied together with
                // the content padding.
                int bgColor = ColorUtil.getAttrColor(2130970193, getContext());
                ViewUtil.applyCardBackground(contentLayout, null, getContentPadding(), bgColor);
            } else {
                // Clears the card background a commented binding may have left on this reused
                // holder, and passes the comment and status views through ViewUtil.resetStyle.
                contentLayout.setBackground(null);
                timeLayout.setVisibility(View.VISIBLE);
                ViewUtil.resetStyle(getCommentLayout());
                ViewUtil.resetStyle(getStatusView());
                // Bottom padding is 0 because the visible time row sits directly below the
                // content.
                contentLayout.setPadding(getContentPadding(), getContentPadding(), getContentPadding(), 0);
                timeText.setText(time);

                // The colour sets for uncommented rows use different attributes from the commented
                // ones, again split by operator or visitor.
                if (isOperatorMessage()) {
                    progressIndicator.setIndicatorColor(ColorUtil.getAttrColor(2130970214, getContext()));
                    downloadIcon.setColorFilter(ColorUtil.getAttrColor(2130970214, getContext()));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getAttrColor(2130970222, getContext()), PorterDuff.Mode.SRC_IN);
                    mediaContainer.setBackground(ColorUtil.createBackgroundDrawable(ColorUtil.getAttrColor(2130970212, getContext())));
                    timeText.setTextColor(ColorUtil.getAttrColor(2130970368, getContext()));
                    durationText.setTextColor(ColorUtil.getAttrColor(2130970226, getContext()));
                    seekBar.getThumb().setTint(ColorUtil.getAttrColor(2130970220, getContext()));
                } else {
                    progressIndicator.setIndicatorColor(ColorUtil.getAttrColor(2130970215, getContext()));
                    downloadIcon.setColorFilter(ColorUtil.getAttrColor(2130970215, getContext()));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getAttrColor(2130970223, getContext()), PorterDuff.Mode.SRC_IN);
                    mediaContainer.setBackground(ColorUtil.createBackgroundDrawable(ColorUtil.getAttrColor(2130970213, getContext())));
                    timeText.setTextColor(ColorUtil.getAttrColor(2130970369, getContext()));
                    durationText.setTextColor(ColorUtil.getAttrColor(2130970227, getContext()));
                    seekBar.getThumb().setTint(ColorUtil.getAttrColor(2130970221, getContext()));
                }
                // statusIcon is the inline status icon of uncommented rows, which is separate from
                // getStatusView().
                if (isOperatorMessage()) {
                    statusIcon.setVisibility(View.GONE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    updateMessageStatus(message);
                }
            }

            // A message that is neither Sent nor read is treated as still uploading. Its duration
            // text is shown and seeking is turned off. A failed status, as judged by
            // Message.e_2.isFailed, shows the failed view, and any other status shows the spinner.
            // A read message skips this branch even if it is not Sent.
            if (message.getStatus() != Message.e_2.Sent &&
                    !Boolean.TRUE.equals(message.isRead())) {
                durationText.setText(message.getExtras().getMediaDurationText());
                setSeekEnabled(false);
                if (Message.e_2.isFailed(message.getStatus())) {
                    showFailed();
                } else {
                    showLoading();
                }
            } else {
                // The file is null when the extras or the local path are missing, and then the
                // note counts as not downloaded.
                File file = message.getExtras() != null && message.getExtras().getLocalFilePath() != null ? new File(message.getExtras().getLocalFilePath()) : null;
                // The note counts as playable only when the file exists and its recorded local
                // size is at least the attachment size. For example, 30000 local bytes against a
                // 50000-byte attachment falls to the download branch.
                if (file != null && file.exists() && message.getAttachment() != null && message.getExtras().getLocalFileSize() >= message.getAttachment().getSize()) {
                    downloadContainer.setVisibility(View.GONE);
                    playContainer.setVisibility(View.VISIBLE);
                    setSeekEnabled(true);
                    // A playing path shows the pause icon and an idle one the play icon, as the
                    // progress updates do.
                    if (AudioFileUtil.isPlaying(path)) {
                        actionIcon.setImageDrawable(getPauseIcon(isOperatorMessage(), message.getHasComment()));
                    } else {
                        actionIcon.setImageDrawable(getPlayIcon(isOperatorMessage(), message.getHasComment()));
                    }

                    // The bar maximum is the media duration passed through LiveChatUtil.getString
                    // and Integer.parseInt. Text that is not an int, or a value beyond int range,
                    // throws NumberFormatException.
                    seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(Long.valueOf(message.getExtras().getMediaDuration()))));
                    // A value of -1 or less means no position is stored for this path, so the full
                    // duration text is shown. A stored position moves the bar and shows the
                    // elapsed time.
                    int recentProgress = AudioProgressStore.getProgress(path);
                    seekBar.setProgress(0);

                    if (recentProgress > -1) {
                        seekBar.setProgress(recentProgress);
                        durationText.setText(formatDuration("" + recentProgress));
                    } else {
                        durationText.setText(message.getExtras().getMediaDurationText());
                    }

                    // The updater is registered under the same path key used for playback, so
                    // progress for that URL reaches the holder now showing it.
                    ProgressUpdater updater = new ProgressUpdater(this, message);
                    AudioProgressStore.listeners.put(path, updater);

                    seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this, path, message, file));

                    // The download container's click is cleared, and taps on the media container
                    // go to a listener given the path, message and local file.
                    downloadContainer.setOnClickListener(null);
                    mediaContainer.setOnClickListener(new ChatClickListener(this, path, message, file, 1));
                } else {
                    // Before download the row shows the attachment size in place of a duration,
                    // and seeking stays off.
                    durationText.setText(FormatUtil.formatFileSize(message.getAttachment().getSize()));
                    setSeekEnabled(false);
                    // While DownloadTracker lists this message id, the row shows the download icon
                    // with an indeterminate spinner. The media container click is removed, so taps
                    // do nothing until a later bind.
                    if (DownloadTracker.getInstance().activeDownloads.contains(message.getId())) {

                        downloadContainer.setVisibility(View.VISIBLE);
                        playContainer.setVisibility(View.GONE);

                        if (isOperatorMessage()) {
                            downloadIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131232086, ColorUtil.getAttrColor(2130970214, getContext())));
                        } else {
                            // Visitor rows with a comment colour this icon from an attribute used
                            // nowhere else in bind.
                            if (message.getHasComment()) {
                                downloadIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131232086, ColorUtil.getAttrColor(2130968944, getContext())));
                            } else {
                                downloadIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131232086, ColorUtil.getAttrColor(2130970215, getContext())));
                            }
                        }
                        progressIndicator.setVisibility(View.VISIBLE);
                        // Switches to indeterminate mode only when the indicator is not already in
                        // it.
                        if (!progressIndicator.isIndeterminate()) {
                            progressIndicator.setIndeterminate(true);
                        }

                        mediaContainer.setOnClickListener(null);

                    } else {
                        // When not downloading, the play container shows a download icon. Its
                        // click gets the URL builder and the chat so it can reach the attachment.
                        downloadContainer.setVisibility(View.GONE);
                        playContainer.setVisibility(View.VISIBLE);

                        actionIcon.setImageDrawable(getDownloadIcon(isOperatorMessage(), message.getHasComment()));
                        mediaContainer.setOnClickListener(new ChatClickListener(this, message, builder, chat, 2));
                    }
                }
            }
        }
    }

    @Override
    public final MobilistenTextView getTitleView() {
        return headerText;
    }

    @Override
    public final MobilistenTextView getTimeView() {
        return timeText;
    }

    @Override
    public final void updateMedia(Message message, boolean isPlaceholder, ImageView ic) {
        if (isMediaUpdatable()) {
            super.updateMedia(message, isPlaceholder, currentMessage.getComment() == null ? statusIcon : null);

            if (Message.e_2.isFailed(message.getStatus())) {
                showFailed();
            } else if (message.getStatus() == Message.e_2.Uploading) {
                showLoading();
            }
        }
    }

    /**
     * Shows the download container with an indeterminate spinner in place of the play control. The
     * icon colour depends only on operator or visitor, not on whether there is a comment.
     */
    public final void showLoading() {
        ImageView mainIcon = downloadIcon;
        downloadContainer.setVisibility(View.VISIBLE);
        playContainer.setVisibility(View.GONE);

        progressIndicator.setVisibility(View.VISIBLE);

        if (isOperatorMessage()) {
            mainIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131232086, ColorUtil.getAttrColor(2130970214, getContext())));
        } else {
            mainIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), 2131232086, ColorUtil.getAttrColor(2130970215, getContext())));
        }

        if (!progressIndicator.isIndeterminate()) {
            progressIndicator.setIndeterminate(true);
        }
    }

    /**
     * The nested ternary picks one of four attribute colours. isTitle selects the operator set and
     * isChatCard the commented set. Callers pass isOperatorMessage() and getHasComment(), so a
     * visitor row with a comment gets the same attribute as its progress indicator in bind.
     */
    public final Drawable getPlayIcon(boolean isTitle, boolean isChatCard) {
        return LiveChatUtil.changeDrawableColor(getContext(), 2131231542, ColorUtil.getAttrColor(isTitle ? isChatCard ? 2130970210 : 2130970214 : isChatCard ? 2130970211 : 2130970215, getContext()));
    }

    public final Drawable getPauseIcon(boolean isTitle, boolean isChatCard) {
        return LiveChatUtil.changeDrawableColor(getContext(), 2131231545, ColorUtil.getAttrColor(isTitle ? isChatCard ? 2130970210 : 2130970214 : isChatCard ? 2130970211 : 2130970215, getContext()));
    }

    /**
     * Hides both status views and the spinner and shows a fixed failure image in the download
     * container. Seek and click handlers are left as they were.
     */
    public final void showFailed() {
        statusIcon.setVisibility(View.GONE);
        getStatusView().setVisibility(View.GONE);
        downloadContainer.setVisibility(View.VISIBLE);
        playContainer.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.GONE);
        downloadIcon.setImageResource(2131231981);
    }

    /**
     * Each call installs a new touch listener that replaces the previous one: SeekTouchListener
     * when enabled, and KeyboardDismissTouchListener otherwise.
     */
    public final void setSeekEnabled(boolean enable) {
        if (enable) {
            seekBar.setOnTouchListener(new SeekTouchListener(this, 2));
        } else {
            seekBar.setOnTouchListener(new KeyboardDismissTouchListener(0));
        }
    }

    /** The message the row was last bound to. */
    public final Message getBoundMessage() {
        return message;
    }

    /** The list position of the voice note last started, -1 before any. */
    public static int playingPosition = -1;

    /** The download icon, in the same colours as the play and pause icons. */
    public final Drawable getDownloadIcon(boolean isTitle, boolean isChatCard) {
        // Uses the platform's stat_sys_download drawable, coloured by the same four-way choice as
        // the play and pause icons.
        return LiveChatUtil.changeDrawableColor(getContext(), android.R.drawable.stat_sys_download, ColorUtil.getAttrColor(isTitle ? isChatCard ? 2130970210 : 2130970214 : isChatCard ? 2130970211 : 2130970215, getContext()));
    }
}
