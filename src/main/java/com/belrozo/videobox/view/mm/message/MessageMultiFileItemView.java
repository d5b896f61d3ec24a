/*
 * The constructor inflates the row into this view and sets tap and hold handlers that read the
 * listener and file only when an event comes, so setMultiItemViewClick and bindFile may be called
 * in either order and again later. bindFile fills in the name and a size line that depends on
 * whether the messenger restricts the file's download. setCorner rounds the row by clipping it to
 * an outline.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Outline;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.mm.MMZoomFile;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.videomeetings.R;

/** One file row of a message: the file's name and size; taps and holds go to the listener. */
public class MessageMultiFileItemView extends LinearLayout {

    private final NavContext navContext;
    private final TextView nameView;
    private final TextView sizeView;
    private MultiFileClickListener clickListener;
    private MMZoomFile file;

    public MessageMultiFileItemView(Context context, NavContext navContext) {
        super(context);
        this.navContext = navContext;
        // The layout is inflated with this view as its root and attached to it, so the views
        // looked up next are children of this row.
        inflate(context, R.layout.zm_message_multi_file_item, this);
        nameView = findViewById(R.id.txtFileName);
        sizeView = findViewById(R.id.txtFileSize);
        setOnClickListener(v -> {
            // Taps do nothing until both a listener and a file are set.
            if (clickListener != null && file != null) {
                clickListener.onFileClicked(file);
            }
        });
        setOnLongClickListener(v -> {
            // The hold is consumed only when passed on; returning false otherwise lets the release
            // count as an ordinary tap.
            if (clickListener != null && file != null) {
                clickListener.onFileLongClicked(file);
                return true;
            }
            return false;
        });
    }

    /** Rounds the row's corners by radius pixels. */
    public void setCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the view's size each time it is computed, so the rounding
                // follows resizes; calling setCorner again replaces the provider.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the outline would only shape the shadow and the content
        // would keep square corners.
        setClipToOutline(true);
    }

    public void setMultiItemViewClick(MultiFileClickListener listener) {
        clickListener = listener;
    }

    public void bindFile(MessengerInstance inst, MMZoomFile file) {
        // file must not be null: its name is read at once, and it is kept for the tap and hold
        // handlers.
        this.file = file;
        nameView.setText(file.getFileName());
        // When the messenger restricts downloading the file, a notice takes the place of the size.
        sizeView.setText(file.isRestrictionDownload(inst)
                ? getContext().getString(R.string.zm_mm_file_download_restricted)
                : Formatter.formatShortFileSize(getContext(), file.getFileSize()));
    }

    public MMZoomFile getFile() {
        return file;
    }
}
