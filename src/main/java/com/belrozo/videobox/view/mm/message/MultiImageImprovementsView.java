/*
 * The constructor stacks three children in a FrameLayout and wires tap and hold to the bound
 * item's file. bindData keeps the ImageItem and calls refresh, which reads the file's local path,
 * the scale type and overflowCount to redraw; refresh can also be called alone when a download
 * ends. The spinner is driven separately, by updateItemState with the transfer state.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

/**
 * One image of a message's image grid: the image once downloaded, a "+N" over the last cell when
 * more images follow, and a spinner while the file transfers.
 */
public class MultiImageImprovementsView extends FrameLayout {

    /** Transfer states: done, or still transferring. */
    public static final int FILE_STATE_DONE = 0;

    private final ImageView imageView;
    private final TextView overflowView;
    private final ProgressBar progressView;
    private MessageMultiImageImprovementsLayout.ImageItem item;
    private MultiFileClickListener clickListener;

    public MultiImageImprovementsView(Context context) {
        super(context);
        imageView = new ImageView(context);
        // Children are drawn in the order added: the image at the bottom, the +N text over it, the
        // spinner on top.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overflowView = new TextView(context);
        overflowView.setGravity(Gravity.CENTER);
        // The overflow text and the spinner both start hidden; refresh and updateItemState show
        // them when needed.
        overflowView.setVisibility(GONE);
        addView(overflowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // Taps go nowhere until a listener, an item and that item's file are all set.
            if (clickListener != null && item != null && item.file != null) {
                clickListener.onFileClicked(item.file);
            }
        });
        setOnLongClickListener(v -> {
            // A hold is consumed only when passed on, so otherwise the release counts as a tap.
            if (clickListener != null && item != null && item.file != null) {
                clickListener.onFileLongClicked(item.file);
                return true;
            }
            return false;
        });
    }

    void bindData(MessengerInstance inst, MessageMultiImageImprovementsLayout.ImageItem item) {
        // The item is kept so that refresh can redraw it later without being given it again.
        this.item = item;
        refresh();
    }

    public void setMultiImageViewClick(MultiFileClickListener listener) {
        clickListener = listener;
    }

    /** Shows the bound image again, as its file now is. */
    public void refresh() {
        // Before any bindData there is nothing to show, so the view is left as built.
        if (item == null) {
            return;
        }
        imageView.setScaleType(item.scaleType);
        String path = item.file == null ? null : item.file.getLocalPath();
        // The image is loaded only when the path names an existing regular file; an empty path, a
        // missing file or a directory gives the placeholder, so a file still downloading shows it
        // until refresh runs again.
        if (!StringUtils.isEmptyOrNull(path) && new File(path).isFile()) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        } else {
            imageView.setImageResource(R.drawable.zm_image_placeholder);
        }
        // For example, overflowCount 3 shows +3 over the image; 0 or less hides the text, which a
        // reused cell needs.
        if (item.overflowCount > 0) {
            overflowView.setText("+" + item.overflowCount);
            overflowView.setVisibility(VISIBLE);
        } else {
            overflowView.setVisibility(GONE);
        }
    }

    /** The file's transfer state: a spinner until it is done. */
    public void updateItemState(int index, int fileState) {
        // Any state other than FILE_STATE_DONE counts as transferring: 0 hides the spinner, 1
        // shows it.
        progressView.setVisibility(fileState == FILE_STATE_DONE ? GONE : VISIBLE);
    }

    /**
     * Package-private: only code in this package reaches the child views.
     */
    ImageView getImageView() {
        return imageView;
    }

    TextView getOverflowView() {
        return overflowView;
    }

    View getProgressView() {
        return progressView;
    }
}
