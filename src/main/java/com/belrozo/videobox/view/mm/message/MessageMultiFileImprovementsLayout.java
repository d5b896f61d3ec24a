/*
 * Shows one bordered row for each qualifying file of a message and reuses child views across
 * binds. setMessageItem filters the message's files into a shared list, sizes and shows the
 * children to match, binds each file, and picks a border from the row's position and the message's
 * style. Clicks from the rows come back through this class, which forwards them to the listener
 * given to setOnItemClickListener.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.NavContext;
import us.zoom.videomeetings.R;

public class MessageMultiFileImprovementsLayout extends LinearLayout implements MultiFileClickListener {
    /**
     * May be null, in which case file clicks and long clicks are dropped.
     */
    MultiFileClickListener itemClickListener;

    /**
     * Rebuilt on each bind that has files; its order matches the child view indices used in
     * setMessageItem.
     */
    private final List<MMZoomFile> files = new ArrayList<>();

    public MessageMultiFileImprovementsLayout(Context context) {
        super(context);
    }

    public MessageMultiFileImprovementsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiFileImprovementsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MessageMultiFileImprovementsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMessageItem(MMMessageItem messageItem) {
        // Update data
        List<MMZoomFile> messageItemFiles = messageItem.zoomFiles;
        // A null or empty file list hides the layout and returns before the files list is cleared.
        if (CollectionUtils.isEmpty(messageItemFiles)) {
            setVisibility(GONE);
            return;
        }

        files.clear();
        // A file is kept when its type is 100, or when it has a download restriction and the
        // message does not ignore restrictions; all other files get no row.
        for (MMZoomFile file : messageItemFiles) {
            if (100 == file.getFileType()
                    || (!messageItem.isFileRestrictionIgnored
                    && file.isRestrictionDownload(messageItem.getMessengerInst()))) {
                files.add(file);
            }
        }

        if (CollectionUtils.isEmpty(files)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Update default style
        updateChildViews(messageItem.getNavContext());

        boolean hasImageStyle = hasImageStyle(messageItem);
        boolean hasMessageText = hasMessageText(messageItem);
        boolean hasCustomLinks = hasCustomLinks(messageItem);
        boolean hasSpecialStyle = hasMessageText || hasCustomLinks;
        // Update listener
        for (int i = 0; i < files.size(); i++) {
            MessageMultiFileItemView multiChildView = (MessageMultiFileItemView) getChildAt(i);
            MMZoomFile zoomFile = files.get(i);

            multiChildView.setMultiItemViewClick(this);
            multiChildView.bindFile(messageItem.getMessengerInst(), zoomFile);
            int resource;
            // Borders, traced for three files in a message with no text, custom links or image
            // style: row 0 gets the first border, row 1 the middle border and row 2 the last
            // border. Text or custom links give row 0 the middle border. A single file without
            // image style gets the last border, and with image style every row gets the middle
            // border.
            if (i == 0 && !hasSpecialStyle && files.size() > 1) {
                resource = R.drawable.ic_first_file_improvements_border;
            } else if (i == files.size() - 1 && !hasImageStyle) {
                resource = R.drawable.ic_last_file_improvements_border;
            } else {
                resource = R.drawable.ic_file_improvements_border;
            }
            multiChildView.setBackgroundResource(resource);
        }
    }

    /**
     * Returns true as soon as one style item has an image size and a type among the listed keys. A
     * null style, or items without an image size, never count.
     */
    private boolean hasImageStyle(MMMessageItem messageItem) {
        ZMsgProtos.FontStyle fontStyle = messageItem.fontStyle;
        if (fontStyle == null) {
            return false;
        }

        int itemCount = fontStyle.getItemCount();
        for (int index = 0; index < itemCount; index++) {
            ZMsgProtos.FontStyleItem fontStyleItem = fontStyle.getItem(index);
            if (fontStyleItem == null) {
                continue;
            }

            if (fontStyleItem.getImageSize() == null) {
                continue;
            }

            long typeKey = fontStyleItem.getType();
            if (typeKey == 1048576
                    || typeKey == 8388608
                    || typeKey == 16777216
                    || typeKey == 537919488
                    || typeKey == 545259520) {
                return true;
            }
        }
        return false;
    }

    private boolean hasMessageText(MMMessageItem messageItem) {
        return (messageItem.messageText != null) && (messageItem.messageText.length() > 0);
    }

    private boolean hasCustomLinks(MMMessageItem messageItem) {
        return !CollectionUtils.isEmpty(messageItem.customLinks);
    }

    // update child view count
    private void updateChildViews(NavContext navContext) {
        // Surplus children are hidden rather than removed. For example, with five children and
        // three files, rows 3 and 4 are hidden and rows 0 to 2 are shown. Missing rows are created
        // with corner 10 and a 2dp top margin.
        int needViewCount = files.size();
        int existViewCount = getChildCount();
        if (needViewCount != existViewCount) {
            if (existViewCount > needViewCount) {
                for (int index = needViewCount; index < existViewCount; index++) {
                    View child = getChildAt(index);
                    child.setVisibility(GONE);
                }
            } else {
                int deltaValue = needViewCount - existViewCount;
                for (int index = 0; index < deltaValue; index++) {
                    MessageMultiFileItemView fileItemView = new MessageMultiFileItemView(getContext(), navContext);
                    fileItemView.setCorner(10);
                    addView(fileItemView);
                    //set margin, no margin for the first one
                    if (1 != getChildCount()) {
                        LayoutParams layoutParams = new LayoutParams(fileItemView.getLayoutParams());
                        layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 2);
                        fileItemView.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        for (int index = 0; index < needViewCount; index++) {
            View view = getChildAt(index);
            view.setVisibility(VISIBLE);
        }
    }

    public void setOnItemClickListener(MultiFileClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each row reports to this layout, which passes the event on to the external listener when one
     * is set.
     */
    @Override
    public void onFileClicked(MMZoomFile zoomFile) {
        if (null != itemClickListener) {
            itemClickListener.onFileClicked(zoomFile);
        }
    }

    @Override
    public void onFileLongClicked(MMZoomFile zoomFile) {
        if (null != itemClickListener) {
            itemClickListener.onFileLongClicked(zoomFile);
        }
    }
}
