/*
 * Reacts to seek bar changes on a downloaded voice-note row. Only changes made by the user act.
 * The new position is saved in AudioProgressStore under the attachment path, and the owner's
 * duration text shows the elapsed time. When that path is playing, an AudioDownloadTask is started
 * with the local file's URI, the path, the message id and the position. Changes made in code, such
 * as restoring progress in bind, are ignored.
 */
package app.chat.ui4;

import android.net.Uri;
import android.widget.SeekBar;

import app.chat.ui4.utils.AudioDownloadTask;
import app.chat.ui4.utils.AudioFileUtil;
import app.chat.ui4.utils.AudioProgressStore;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioMessageViewHolder owner;
    public final String path;
    public final Message message;
    public final File file;

    public MediaSeekListener(AudioMessageViewHolder owner, String path, Message message, File file) {
        this.owner = owner;
        this.path = path;
        this.message = message;
        this.file = file;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            AudioProgressStore.saveProgress(progress, path);
            // A negative value shows the full duration text instead of the elapsed time.
            if (progress > -1) {
                owner.durationText.setText(AudioMessageViewHolder.formatDuration("" + progress));
            } else {
                owner.durationText.setText(message.getExtras().getMediaDurationText());
            }
            if (AudioFileUtil.isPlaying(path)) {
                final String messageId = message.getId();
                final Uri fileUri = Uri.fromFile(file);
                new AudioDownloadTask(fileUri, path, messageId, progress).start();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
