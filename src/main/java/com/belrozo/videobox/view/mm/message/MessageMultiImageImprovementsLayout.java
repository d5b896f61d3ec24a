/*
 * Lays out a message's image attachments as a grid of at most nine cells, or as one sized cell for
 * a single image. setMessageItem filters the message's files down to images and has buildRowLayout
 * pick per-row counts from the phone or tablet table. It then wraps each file in an ImageItem,
 * lets rebuildRows create one horizontal LinearLayout per row, and has bindImageViews hand each
 * view its item. rowItemCounts, imageItems and imageViews are shared state that must agree, and
 * the views are recreated only when the image count changes or there is a single image. onMeasure
 * sizes rows from contentWidth or from the single-image size set by applyImageSize, and cell
 * clicks are forwarded to onItemClickListener.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ListUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ScreenInfoUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

// Image 布局。
public class MessageMultiImageImprovementsLayout extends ImprovementRoundLinearLayout
        implements MultiFileClickListener {
    private static final String LOG_TAG = "MessageMultiImageImprovementsLayout";

    /**
     * Side limit compared with raw image size values; an image within it on both sides is drawn at
     * this size (through dpToPx) and centred with padding.
     */
    private static final int MIN_IMAGE_SIZE_DP = 44;

    // 手机不同数量图片下的分行布局
    private final int[][] phoneLayouts = new int[][] {
            {0, 0, 0},  // 0
            {1, 0, 0},  // 1
            {2, 0, 0},  // 2
            {3, 0, 0},  // 3
            {2, 2, 0},  // 4
            {3, 2, 0},  // 5
            {3, 3, 0},  // 6
            {2, 3, 2},  // 7
            {3, 3, 2},  // 8
            {3, 3, 3},  // 9
    };

    // 平板不同数量图片下的分行布局
    private final int[][] tabletLayouts = new int[][] {
            {0, 0, 0},  // 0
            {1, 0, 0},  // 1
            {2, 0, 0},  // 2
            {3, 0, 0},  // 3
            {4, 0, 0},  // 4
            {5, 0, 0},  // 5
            {3, 3, 0},  // 6
            {4, 3, 0},  // 7
            {4, 4, 0},  // 8
            {5, 4, 0},  // 9
    };

    /**
     * One dp in pixels, used as the right margin between cells and the top margin between rows.
     */
    private final int dividerSize;

    /**
     * Receives clicks and long clicks forwarded from the cells; while it is null they are dropped.
     */
    MultiFileClickListener onItemClickListener;

    // 图片文件信息
    private final List<ImageItem> imageItems = new ArrayList<>();

    // 图片View列表
    List<MultiImageImprovementsView> imageViews = new ArrayList<>();

    /**
     * Width available to the grid; each cell in a row of n cells gets contentWidth / n.
     */
    private int contentWidth;
    /**
     * Single-image size in pixels, written by applyImageSize; it keeps its last value, starting at
     * 200, when no size can be derived.
     */
    int imageWidth = 200;
    int imageHeight = 200;

    // 每行包含几个图片的映射表。下标为行下标，值为当前行的图片数量
    private SparseIntArray rowItemCounts;

    /**
     * Each constructor sets the same derived sizes before initView, and contentWidth is assigned
     * nowhere else, so a later change in display width does not reach it.
     */
    public MessageMultiImageImprovementsLayout(Context context) {
        super(context);
        dividerSize = DisplayUtils.dip2px(getContext(), 1.0f);
        contentWidth = getDisplayWidth() - DisplayUtils.dip2px(getContext(), 110f);
        initView();
    }

    /**
     * On tablets the width comes from the screen size for the current orientation, and in
     * landscape the height is subtracted, so 2000x1200 leaves 800; phones use the full screen
     * width.
     */
    private int getDisplayWidth() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            boolean isLand = DisplayUtils.isLandscape(getContext());
            DisplayUtils.ScreenSize splitSize =
                    ScreenInfoUtils.getScreenSize(getContext(), isLand);
            int width = splitSize.getWidth();
            int height = splitSize.getHeight();
            // 横屏时用width减去height
            return isLand ? width - height : width;
        } else {
            return DisplayUtils.getScreenWidth(getContext());
        }
    }

    public MessageMultiImageImprovementsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerSize = DisplayUtils.dip2px(getContext(), 1.0f);
        contentWidth = getDisplayWidth() - DisplayUtils.dip2px(getContext(), 110f);
        initView();
    }

    public MessageMultiImageImprovementsLayout(Context context, AttributeSet attrs,
                                               int defStyle) {
        super(context, attrs, defStyle);
        dividerSize = DisplayUtils.dip2px(getContext(), 1.0f);
        contentWidth = getDisplayWidth() - DisplayUtils.dip2px(getContext(), 110f);
        initView();
    }

    /**
     * Recreates every row and image view from rowItemCounts, so it must run after buildRowLayout
     * and after imageItems is filled; it does nothing until a layout exists. Rows hold at most
     * nine cells in total, so imageViews can be shorter than imageItems.
     */
    private void rebuildRows() {
        if (rowItemCounts == null) {
            return;
        }
        int rowCount = rowItemCounts.size();
        int itemCount = imageItems.size();
        removeAllViews();
        imageViews.clear();
        // 开始循环塞到每个分行里
        for (int row = 0; row < rowCount; row++) {
            LinearLayout ll = new LinearLayout(getContext());
            int count = rowItemCounts.get(row);
            for (int i = 0; i < count; i++) {
                // 创建图片ImageView并添加
                MultiImageImprovementsView imageView = new MultiImageImprovementsView(getContext());
                imageViews.add(imageView);
                LayoutParams layoutParams;
                // A single image fills its row and sets the single-image size via applyImageSize;
                // otherwise width 0 with weight 1 splits the row into equal cells.
                if (itemCount == 1) {
                    applyImageSize(imageItems.get(0));
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    layoutParams = new LayoutParams(0,
                            LayoutParams.MATCH_PARENT, 1.0f);
                }
                // 设置每个图片之间的分割线
                if (count > 1 && i != count - 1) {
                    // The last cell in a row gets no margin, so dividers sit only between cells.
                    layoutParams.rightMargin = dividerSize;
                }
                imageView.setLayoutParams(layoutParams);
                ll.addView(imageView);
            }
            addView(ll);
            // The row's params exist only after addView attaches it, so the top divider is set
            // afterwards; the first row gets none.
            if (row > 0) {
                // 设置每个分行间的分割
                LayoutParams layoutParams = (LayoutParams) ll.getLayoutParams();
                layoutParams.topMargin = dividerSize;
            }
        }
    }

    /**
     * Adds up row counts until position falls inside a row, then divides contentWidth by that
     * row's count. With 5 images on a phone (rows 3 and 2), position 3 fails the first total of 3,
     * fits the second total of 5, and gets contentWidth / 2. Returns 0 with no layout or a
     * position past the last row.
     */
    private int getItemWidth(int position) {
        if (rowItemCounts != null) {
            int count = rowItemCounts.size();
            int totalPictureCount = 0;
            for (int row = 0; row < count; row++) {
                totalPictureCount += rowItemCounts.get(row);
                if (position + 1 <= totalPictureCount) {
                    return contentWidth / rowItemCounts.get(row);
                }
            }
        }

        return 0;
    }

    private void initView() {
        // Rows stack top to bottom; each row LinearLayout from rebuildRows keeps the default
        // horizontal orientation.
        setOrientation(VERTICAL);
    }


    /**
     * Count is capped at 9, so 12 images use the 9-image row. Each table row sums to its index and
     * has zeros only at its end, so the stored keys run 0..k-1 with no gaps, and other methods can
     * read rows by index up to size(). For example, 7 images on a phone give rows of 2, 3 and 2.
     */
    private void buildRowLayout(int pictureCount) {
        pictureCount = Math.min(9, pictureCount);
        int[] layouts;
        if (ZmDeviceUtils.isTabletOrTV(getContext())) {
            layouts = tabletLayouts[pictureCount];
        } else {
            layouts = phoneLayouts[pictureCount];
        }
        if (rowItemCounts == null) {
            rowItemCounts = new SparseIntArray();
        } else {
            rowItemCounts.clear();
        }
        for (int i = 0; i < 3; i++) {
            int layoutCount = layouts[i];
            if (layoutCount != 0) {
                rowItemCounts.put(i, layoutCount);
            }
        }
    }


    /**
     * True only when the item exists, has a known size and both sides are at most 44; an unknown
     * size never counts as small.
     */
    private boolean isSmallImage(int picIndex) {
        return picIndex < imageItems.size()
                && imageItems.get(picIndex) != null
                && imageItems.get(picIndex).imageSize != null
                && imageItems.get(picIndex).imageSize.getCx() <= MIN_IMAGE_SIZE_DP
                && imageItems.get(picIndex).imageSize.getCy() <= MIN_IMAGE_SIZE_DP;
    }

    public void refreshImages() {
        for (MultiImageImprovementsView imageView : imageViews) {
            imageView.refresh();
        }
    }

    /**
     * An index with no view, such as an image past the ninth, is ignored.
     */
    public void updateItemState(int index, int fileState) {
        if (imageViews.size() > index) {
            imageViews.get(index).updateItemState(index, fileState);
        }
    }

    /**
     * Both click callbacks only pass the file on when a listener is set.
     */
    @Override
    public void onFileLongClicked(MMZoomFile file) {
        if (onItemClickListener != null) {
            onItemClickListener.onFileLongClicked(file);
        }
    }

    @Override
    public void onFileClicked(MMZoomFile file) {
        if (onItemClickListener != null) {
            onItemClickListener.onFileClicked(file);
        }
    }

    // 获取图片缩略图的大小。
    private void applyImageSize(ImageItem imageItem) {
        // Without a known size, only the local file's bounds are read. Width is fixed at 150dp and
        // height keeps the ratio, so a 1200x800 file at density 2 gives 300x200 px. With no local
        // path, no decoded size or an exception, the previous imageWidth and imageHeight stay.
        ZMsgProtos.zImageSize imageSize = imageItem.imageSize;
        if (imageSize == null) {
            MMZoomFile file = imageItem.file;
            if (file != null) {
                String pathName = file.getLocalPath();
                if (!StringUtils.isEmptyOrNull(pathName)) {
                    // 解码文件，得到图片分辩率
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Bounds-only decoding fills outWidth and outHeight without loading pixels.
                    opts.inJustDecodeBounds = true;
                    opts.inSampleSize = 1;
                    try {
                        BitmapFactory.decodeFile(pathName, opts);
                        if (opts.outHeight > 0 && opts.outWidth > 0) {
                            imageWidth = DisplayUtils.dip2px(getContext(), 150.0f);
                            imageHeight = (int) (imageWidth / (opts.outWidth * 1.0f / opts.outHeight));
                        }

                    } catch (Exception e) {
                        ZMLog.w(LOG_TAG, e, "isValidImageFile, decode image bounds exception. pathName=%s", pathName);
                    }
                }
            }
        } else {
            // A known size is shrunk by one factor so it fits both contentWidth and a height of
            // (display width - 94dp) * 4/3, keeping its ratio; smaller images are left as they
            // are. With contentWidth 750 and height bound 1064, 2000x1000 becomes 750x375, because
            // 2000/750 is the larger ratio.
            float screenWidth = contentWidth;
            float screenHeight = (getDisplayWidth() - DisplayUtils.dip2px(getContext(), 94.0f)) * 4.0f / 3.0f;
            imageWidth = imageSize.getCx();
            imageHeight = imageSize.getCy();
            float scale = Math.max(imageWidth / screenWidth, imageHeight / screenHeight);
            if (scale > 1) {
                imageWidth = (int) (imageWidth / scale);
                imageHeight = (int) (imageHeight / scale);
            }
        }
    }

    /**
     * Binds items to views by index for the first imageViews.size() items, and makes this layout
     * each view's click target so clicks reach onFileClicked and onFileLongClicked.
     */
    private void bindImageViews(MessengerInstance repository) {
        // 绑定到View
        int size = imageViews.size();
        for (int i = 0; i < size; i++) {
            MultiImageImprovementsView imageView = imageViews.get(i);
            imageView.bindData(repository, imageItems.get(i));
            imageView.setMultiImageViewClick(this);
        }
    }

    /**
     * True when any file has type 100, or is download-restricted while the message does not ignore
     * restrictions; setMessageItem uses it to choose the corners and background.
     */
    private boolean hasRestrictedFile(MMMessageItem msgItem) {
        List<MMZoomFile> files = msgItem.zoomFiles;
        MessengerInstance repository = msgItem.getMessengerInst();
        for (MMZoomFile file : files) {
            if (100 == file.getFileType() || (!msgItem.isFileRestrictionIgnored && file.isRestrictionDownload(repository))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Number of cells in the rows above row, which is the imageItems index of that row's first
     * cell; each child must be a row LinearLayout built by rebuildRows.
     */
    private int countChildrenBefore(int row) {
        int viewCount = 0;
        for (int i = 0; i < row; i++) {
            LinearLayout rowView = (LinearLayout) getChildAt(i);
            viewCount += rowView.getChildCount();
        }
        return viewCount;
    }

    /**
     * Sizes come from the values computed here, not from the incoming specs. Multi-image rows take
     * contentWidth and a 4:3 cell height: with width 750 and three cells, a row is 750 / 3 / 1.333
     * = 187 px tall. A single image uses imageWidth and imageHeight, or 44dp square if it is
     * small. The result is at least 44dp each way.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 没有任何图片就什么都不显示
        if (getChildCount() == 0 || rowItemCounts == null) {
            // With no rows built, the view takes no space.
            setMeasuredDimension(0, 0);
            return;
        }

        // A first row of exactly one cell happens only for one image, since every multi-image
        // table row starts with 2 or more.
        boolean isSinglePicture = rowItemCounts.get(0) == 1;
        float rowWidth = isSinglePicture ? (isSmallImage(0) ? DisplayUtils.dpToPx(MIN_IMAGE_SIZE_DP) : imageWidth) : contentWidth;
        int totalHeight = 0;
        // 设置每行的宽高
        for (int row = 0; row < rowItemCounts.size(); row++) {
            LinearLayout rowView = (LinearLayout) getChildAt(row);
            if (rowView == null || rowView.getVisibility() == GONE) {
                continue;
            }
            int rowWidthSpec = MeasureSpec.makeMeasureSpec((int) (rowWidth), MeasureSpec.EXACTLY);
            float rowHeight;
            if (isSinglePicture) {
                rowHeight = isSmallImage(row) ? DisplayUtils.dpToPx(MIN_IMAGE_SIZE_DP) : imageHeight;
            } else {
                rowHeight = rowWidth / rowView.getChildCount() / 1.3333334f;
            }
            int rowHeightSpec = MeasureSpec.makeMeasureSpec((int) rowHeight, MeasureSpec.EXACTLY);
            // 测量当前行
            rowView.measure(rowWidthSpec, rowHeightSpec);

            // 小图大小最大为 44*44，需要重新设置下padding，让小图居中展示
            for (int imageIndex = 0; imageIndex < rowView.getChildCount(); imageIndex++) {
                // Converts the cell position within this row to its index in imageItems.
                int realImageIndex = countChildrenBefore(row) + imageIndex;
                if (realImageIndex < imageItems.size() && isSmallImage(realImageIndex)) {
                    View imageView = rowView.getChildAt(imageIndex);
                    // Padding centres the small image in its cell: a 250x187 cell with a 40x30
                    // image gets (250 - 40) / 2 = 105 horizontally and (187 - 30) / 2 = 78
                    // vertically.
                    int paddingVertical = ((int) rowHeight - imageItems.get(realImageIndex).imageSize.getCy()) / 2;
                    int paddingHorizontal = ((int) rowWidth / rowView.getChildCount() - imageItems.get(realImageIndex).imageSize.getCx()) / 2;
                    imageView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                }
            }
            totalHeight = (int) (totalHeight + rowHeight);
        }


        setMeasuredDimension(
                (int) (Math.max(rowWidth, DisplayUtils.dpToPx(MIN_IMAGE_SIZE_DP))),
                Math.max(totalHeight, DisplayUtils.dpToPx(MIN_IMAGE_SIZE_DP))
        );
    }

    /**
     * Calling this again with the same image count, except for a single image, reuses the existing
     * views and only rebinds them.
     */
    public void setMessageItem(MMMessageItem msgItem) {
        boolean downloadedPic = !ListUtils.isEmpty(msgItem.attachedContents);
        boolean hasTxt = msgItem.messageText != null && msgItem.messageText.length() > 0;
        boolean hasZipFileAndVCard = hasRestrictedFile(msgItem);

        boolean supportWhiteBoard = !ListUtils.isEmpty(msgItem.whiteboardPreviews);
        // The lower-left corner is rounded only when there are no whiteboard previews.
        setRoundLowerLeftCorner(!supportWhiteBoard);

        int backgroundId;

        // 没有文本和文件时左上用圆角，否则左上无圆角
        if (!(hasTxt || downloadedPic || hasZipFileAndVCard)) {
            // The upper-left corner is rounded only when the message has no text, no attached
            // contents and no file matched by hasRestrictedFile.
            setRoundUpperLeftCorner(true);
            backgroundId = supportWhiteBoard ? R.drawable.ic_multi_image_layout_only_images_background :
                    R.drawable.ic_multi_image_layout_only_images_background_with_whiteboard_previews;
        } else {
            setRoundUpperLeftCorner(false);
            backgroundId = supportWhiteBoard ? R.drawable.ic_multi_image_layout_background :
                    R.drawable.ic_multi_image_layout_background_no_whiteboard_previews;
        }
        setBackgroundResource(backgroundId);

        HashMap<Long, Integer> flags = msgItem.fileIndexValues;
        List<MMZoomFile> files = msgItem.zoomFiles;
        ZMsgProtos.FontStyle fontStyle = msgItem.fontStyle;
        HashMap<String, ZMsgProtos.zImageSize> imageSizeHashMap = new HashMap<>();

        // 挑选图片文件
        List<MMZoomFile> imageFiles = new ArrayList<>();
        // The old count decides below whether the views must be rebuilt.
        int oldCount = imageItems.size();
        imageItems.clear();
        for (int i = 0; i < files.size(); i++) {
            MMZoomFile mmFile = files.get(i);

            // Download-restricted files are skipped unless the message ignores restrictions; of
            // the rest only file types 4, 5 and 1 are kept, in message order.
            if (!msgItem.isFileRestrictionIgnored && mmFile.isRestrictionDownload(msgItem.getMessengerInst())) {
                continue;
            }

            int fileType = mmFile.getFileType();
            if ((4 == fileType)
                    || (5 == fileType)
                    || (1 == fileType)) {
                imageFiles.add(mmFile);
            }
        }

        // 没有图片直接不显示该控件
        if (imageFiles.isEmpty()) {
            // With no image files the view is hidden, and nothing is rebuilt or bound.
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // Collects image sizes from font style items of the listed types, keyed by file id, to be
        // matched later against each file's web ID.
        if (fontStyle != null) {
            int itemCount = fontStyle.getItemCount();
            for (int j = 0; j < itemCount; j++) {
                ZMsgProtos.FontStyleItem item = fontStyle.getItem(j);
                if (item != null && item.getImageSize() != null) {
                    long itemType = item.getType();
                    if (itemType == 1048576L
                            || itemType == 8388608L
                            || itemType == 16777216L
                            || itemType == 537919488L
                            || itemType == 545259520L) {
                        imageSizeHashMap.put(item.getFileId(), item.getImageSize());
                    }
                }
            }
        }

        buildRowLayout(imageFiles.size());
        // Sizes are applied only when the map holds as many entries as there are image files;
        // otherwise every item keeps a null size, so applyImageSize decodes the file and the cell
        // stays CENTER_CROP.
        boolean shouldCheckSize = imageFiles.size() == imageSizeHashMap.size();
        boolean isTablet = ZmDeviceUtils.isTabletOrTV(getContext());
        MMZoomFile mmZoomFile;
        for (int i = 0; i < imageFiles.size(); i++) {
            mmZoomFile = imageFiles.get(i);
            long fileIndex = mmZoomFile.getFileIndex();

            ImageItem imageItem = new ImageItem();
            imageItem.file = mmZoomFile;

            Integer flag = flags.get(mmZoomFile.getFileIndex());
            if (flag != null) {
                imageItem.fileIndexValue = flag;
            }
            ZMsgProtos.zImageSize imageSize;
            if (shouldCheckSize) {
                imageSize = imageSizeHashMap.get(mmZoomFile.getWebID());
                if (imageSize != null) {
                    imageItem.imageSize = imageSize;
                    int width = imageSize.getCx();
                    int height = imageSize.getCy();
                    int itemWidth = getItemWidth(i);
                    int itemHeightThree = itemWidth * 3 / 4;
                    // CENTER_INSIDE is chosen for a portrait image narrower than its cell or a
                    // landscape image shorter than 3/4 of the cell width; square images keep
                    // CENTER_CROP. With itemWidth 250 the limit is 187, so 300x150 is fitted
                    // inside and 300x200 is cropped.
                    if ((width < height && width < itemWidth) || (width > height && height < itemHeightThree)) {
                        imageItem.scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    }
                }
            }
            imageItem.fileFlags = msgItem.getFileFlags(fileIndex);
            // On phones the ninth cell records how many images are not shown: 12 images give
            // overflowCount 3. Tablets never set it.
            if (i == 8 && imageFiles.size() > 9 && !isTablet) {
                imageItem.overflowCount = imageFiles.size() - (i + 1);
            }
            imageItems.add(imageItem);
        }


        // A single image always rebuilds so applyImageSize recomputes the size for the new file.
        if (imageItems.size() == 1 || oldCount != imageItems.size()) {
            rebuildRows();
            requestLayout();
        }

        bindImageViews(msgItem.getMessengerInst());
    }

    public void setOnItemClickListener(MultiFileClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 图片数据
     */
    static class ImageItem {
        MMZoomFile file;
        int fileFlags;
        int fileIndexValue;

        /**
         * Stays null unless a size came from the font style; small-image centring and
         * applyImageSize depend on it.
         */
        ZMsgProtos.zImageSize imageSize;

        /**
         * Number of images beyond the ninth, set only on the ninth item on phones.
         */
        int overflowCount;

        /**
         * setMessageItem switches this to CENTER_INSIDE for images smaller than their cell.
         */
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    }
}
