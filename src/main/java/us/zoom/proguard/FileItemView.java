/*
 * Inflates the compose file row, binds a FileIntegrationInfo's name and formatted size, and sends
 * taps on the row and on the delete icon to one listener. The listener and the info are read at
 * tap time, so either may be set or replaced after construction. A tap before a listener is set
 * does nothing, and one before setFileInfo passes null info.
 */
package us.zoom.proguard;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;

/**
 * A file row of the compose box's strip: the file's name, written with the chat module's emoji
 * text view, its size and an action button (taking the file out); taps go to the listener.
 */
public class FileItemView extends LinearLayout {

    /** Told of taps on a file row and on its action button. */
    public interface IClickListener {
        void onItemClick(View view, FileIntegrationInfo fileIntegrationInfo);

        void onItemAction(FileIntegrationInfo fileIntegrationInfo);
    }

    private final TextView nameView;
    private final TextView sizeView;
    private IClickListener clickListener;
    private FileIntegrationInfo fileInfo;

    public FileItemView(Context context, ChatViewFactory chatViewFactory) {
        super(context);
        inflate(context, R.layout.zm_compose_file_item, this);
        // The name view comes from the factory's createEmojiTextView rather than from
        // findViewById.
        nameView = chatViewFactory.createEmojiTextView(this, R.id.subtxtFileName, R.id.txtFileName);
        sizeView = findViewById(R.id.txtFileSize);
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, fileInfo);
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemAction(fileInfo);
            }
        });
    }

    public void setIClickListener(IClickListener listener) {
        clickListener = listener;
    }

    public void setFileInfo(FileIntegrationInfo info) {
        fileInfo = info;
        nameView.setText(info.getFileName());
        // formatShortFileSize turns the byte count into a short, locale-aware size such as 1.5 kB.
        sizeView.setText(Formatter.formatShortFileSize(getContext(), info.getFileSize()));
    }
}
