/*
 * Shows private stickers in a five-column grid and turns the adapter's click, touch and long-click
 * callbacks into selection and drag actions. A click forwards the item's StickerItem to the
 * registered listener. A long-click on a tablet or large screen starts a drag through DragHelper
 * and marks the item with a pressed background. Later touches on that item cancel the drag when
 * the finger leaves it or lifts. While a drag is active, the list stops intercepting touches so it
 * does not scroll. Download callbacks refresh the matching item and restart an active drag on the
 * new item view.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DragHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SpacingDecoration;
import us.zoom.proguard.StickerItem;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

/**
 * 私人表情的表情列表view
 */
public class PrivateStickerListView extends RecyclerView implements StickerAdapter.OnStickerListener {

    private static final String TAG = "PrivateStickerListView";
    /**
     * Read only when the GridLayoutManager is created in setupViews; changing it afterwards does
     * not change the grid.
     */
    private int spanCount = 5;
    private StickerAdapter adapter;

    @Nullable
    private DragHelper dragHelper;

    @Nullable
    private OnStickerClickListener clickListener;

    public PrivateStickerListView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public PrivateStickerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public PrivateStickerListView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Every constructor calls this, so the drag helper, adapter, grid and spacing exist before any
     * public method can run.
     */
    private void setupViews() {

        dragHelper = new DragHelper(getContext());

        adapter = new StickerAdapter(getContext());
        adapter.setOnStickerListener(this);
        setAdapter(adapter);

        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Transparent spacing: 25 horizontal and 16 vertical between items, none around the outer
        // edge.
        SpacingDecoration spacingDecoration = new SpacingDecoration.Builder(getContext())
                .setColorRes(R.color.zm_transparent)
                .setHorizontalSpacing(25.0F)
                .setVerticalSpacing(16.0F)
                .setIncludeEdge(false)
                .build();
        addItemDecoration(spacingDecoration);
    }


    /**
     * The item view's tag must hold its StickerItem. Clicks are dropped when no listener is set or
     * when the tag is anything else.
     */
    @Override
    public void onStickerClick(View view) {
        if (clickListener == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof StickerItem) {
            StickerItem item = (StickerItem) tag;
            clickListener.onStickerSelected(item);
        }
    }

    @Override
    public void onStickerTouch(View view, MotionEvent event) {
        Object tag = view.getTag();
        if (!(tag instanceof StickerItem)) {
            return;
        }
        StickerItem item = (StickerItem) tag;
        // Only touches on the sticker currently being dragged matter. A non-UP event inside the
        // item keeps the drag going. A non-UP event outside it, or an ACTION_UP anywhere, cancels
        // the drag and restores the normal background. ACTION_CANCEL is not UP, so it goes through
        // the inside/outside check.
        if (item.getStickerId() != null && dragHelper != null && item.getStickerId()
                .equals(dragHelper.getDraggingId())) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                // 当前是否触碰在外部，如果是，则取消drag
                Rect rect = new Rect();
                // Hit-tests the event's raw coordinates against the item's visible rectangle in
                // global coordinates.
                view.getGlobalVisibleRect(rect);
                boolean contains = rect.contains((int) event.getRawX(), (int) event.getRawY());
                if (!contains) {
                    dragHelper.cancelDrag();
                    view.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
                    return;
                }
                return;
            }

            dragHelper.cancelDrag();
            view.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
        }
    }

    @Override
    public void onStickerLongClick(MessengerInstance messengerInstance, View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // On other devices a long-click does nothing here.
        if (!ZmDeviceUtils.isTabletNew() && !DisplayUtils.isLargeScreen(context)) {
            return;
        }
        Object tag = view.getTag();
        if (!(tag instanceof StickerItem)) {
            return;
        }
        StickerItem item = (StickerItem) tag;

        if (dragHelper != null) {
            dragHelper.startDrag(messengerInstance, view, item.getStickerId());
            // The pressed background marks the dragged item until onStickerTouch puts the normal
            // one back.
            view.setBackgroundResource(R.drawable.zm_mm_private_sticker_press_bg);
        }
    }

    private void refreshSticker(MessengerInstance messengerInstance, String sid) {
        if (adapter != null) {
            adapter.updateSticker(messengerInstance, sid);
        }
    }

    /**
     * Only type 0 downloads are handled. The mid is resolved to a sticker id by two lookups in
     * turn, and nothing happens if both give an empty id.
     */
    public void onStickerDownloaded(MessengerInstance messengerInstance, String mid, int type) {
        if (type != 0) {
            return;
        }
        ZMLog.i(TAG, "onStickerDownloaded id: %s", mid);

        String stickerId = StickerUtils.findStickerId(mid);
        if (StringUtils.isEmpty(stickerId)) {
            // 尝试另外一种mid
            stickerId = StickerUtils.findStickerIdFromMessage(mid);
        }

        if (StringUtils.isEmpty(stickerId)) {
            return;
        }
        refreshSticker(messengerInstance, stickerId);

        // 正在拖拽的表情下载完成后，用新的itemView重新开始拖拽
        if (dragHelper != null && dragHelper.isDragging() && StringUtils.isSameString(stickerId, dragHelper.getDraggingId())) {
            // Looks up the holder using the sticker id's hashCode as the item id. If no bound
            // holder matches, the drag is not restarted.
            ViewHolder viewHolder = findViewHolderForItemId(stickerId.hashCode());
            if (viewHolder != null) {
                dragHelper.startDrag(messengerInstance, viewHolder.itemView, stickerId);
            }

        }
    }

    public interface OnStickerClickListener {

        void onStickerSelected(StickerItem sticker);
    }

    /**
     * The stickers list must not be null, because addAll reads it. A new ArrayList copy is
     * submitted on every call. Nothing happens if no adapter is set.
     */
    public void setStickers(MessengerInstance messengerInstance,
                            List<StickerItem> stickers) {
        if (adapter != null) {
            adapter.setMessengerInstance(messengerInstance);
            ArrayList<StickerItem> items = new ArrayList<>();
            items.addAll(stickers);
            adapter.submitList(items);
        }
    }

    /**
     * Returning false during a drag keeps move events on the dragged item, so the RecyclerView
     * does not take over the gesture to scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dragHelper != null && dragHelper.isDragging()) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setDark(boolean dark) {
        if (adapter != null) {
            adapter.setDark(dark);
        }
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.clickListener = listener;
    }
}
