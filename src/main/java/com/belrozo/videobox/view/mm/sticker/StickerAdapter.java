/*
 * Cells are bare ImageViews built in code; the listener set with setOnStickerListener gets every
 * tap, hold and touch with the cell view, whose tag holds its StickerItem. submitList passes the
 * list to StickerUtils.remember and then to ListAdapter, which diffs it against the current list
 * by sticker id and rebinds only cells whose path or status changed. updateSticker and setDark
 * rebind cells directly when a file arrives or the theme flips. The messenger instance last set is
 * handed to the long-click listener.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StickerItem;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

/**
 * The cells of the private sticker list: one image a sticker, tagged with its StickerItem. The
 * ids are stable (the hash of the sticker id), so a cell can be found again after a refresh.
 */
public class StickerAdapter extends ListAdapter<StickerItem, StickerAdapter.StickerHolder> {

    public interface OnStickerListener {
        void onStickerClick(View view);

        void onStickerTouch(View view, MotionEvent event);

        void onStickerLongClick(MessengerInstance messengerInstance, View view);
    }

    /**
     * Items are the same cell when their sticker ids match; a matching cell is rebound only when
     * its path or status changed, for example when a download fills in the path.
     */
    private static final DiffUtil.ItemCallback<StickerItem> DIFF = new DiffUtil.ItemCallback<StickerItem>() {
        @Override
        public boolean areItemsTheSame(StickerItem oldItem, StickerItem newItem) {
            return StringUtils.isSameString(oldItem.getStickerId(), newItem.getStickerId());
        }

        @Override
        public boolean areContentsTheSame(StickerItem oldItem, StickerItem newItem) {
            return StringUtils.isSameString(oldItem.getStickerPath(), newItem.getStickerPath())
                    && oldItem.getStickerStatus() == newItem.getStickerStatus();
        }
    };

    private final Context context;
    private OnStickerListener listener;
    private MessengerInstance messengerInstance;
    private boolean dark;

    public StickerAdapter(Context context) {
        // ListAdapter diffs each submitted list against the current one with DIFF and applies only
        // the changes.
        super(DIFF);
        this.context = context;
        // Stable ids must be turned on before the adapter gets an observer, so this is done in the
        // constructor; RecyclerView rejects the change afterwards.
        setHasStableIds(true);
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    public void setMessengerInstance(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    @Override
    public void submitList(List<StickerItem> list) {
        // A non-null list goes to StickerUtils.remember before the adapter sees it; a null list is
        // passed on alone, and ListAdapter then empties the adapter.
        if (list != null) {
            StickerUtils.remember(list);
        }
        super.submitList(list);
    }

    /** Rebinds the sticker's cell, so a file that has just been downloaded is shown. */
    public void updateSticker(MessengerInstance messengerInstance, String stickerId) {
        // The instance is kept for later long clicks too.
        this.messengerInstance = messengerInstance;
        List<StickerItem> items = new ArrayList<>(getCurrentList());
        // Only the first cell with the id is rebound, which decodes its file again in
        // onBindViewHolder; an id not in the list changes nothing.
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isSameString(items.get(i).getStickerId(), stickerId)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setDark(boolean dark) {
        // Every cell is rebound only on a real change, since the alpha is set in bind.
        if (this.dark != dark) {
            this.dark = dark;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        String id = getItem(position).getStickerId();
        // For example, the id a gives 97, its String hash; a null id gives
        // RecyclerView.NO_POSITION, which is -1.
        return id == null ? RecyclerView.NO_POSITION : id.hashCode();
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // A fixed 48 dp square, turned into pixels for the display's density.
        int size = DisplayUtils.dip2px(context, 48f);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Handlers are set once per cell here, not per bind, and read listener and
        // messengerInstance when an event comes, so later setters reach cells already made.
        image.setOnClickListener(v -> {
            if (listener != null) listener.onStickerClick(v);
        });
        image.setOnLongClickListener(v -> {
            // The hold is always consumed, even with no listener, so a hold never ends in a tap.
            if (listener != null) listener.onStickerLongClick(messengerInstance, v);
            return true;
        });
        image.setOnTouchListener((v, event) -> {
            if (listener != null) listener.onStickerTouch(v, event);
            // Returning false leaves the touch to the view, so taps and holds are still detected
            // after the listener sees it.
            return false;
        });
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        StickerItem item = getItem(position);
        ImageView image = (ImageView) holder.itemView;
        // The tag carries the StickerItem, so listeners given only the view can tell which sticker
        // it is.
        image.setTag(item);
        image.setContentDescription(item.getStickerId());
        image.setBackgroundResource(R.drawable.zm_mm_private_sticker_bg);
        // Dark mode dims each cell to 85% opacity.
        image.setAlpha(dark ? 0.85f : 1f);
        String path = item.getStickerPath();
        // The file is decoded only when the path names an existing regular file; a failed decode
        // also gives null and leaves the cell empty.
        Bitmap bitmap = !StringUtils.isEmpty(path) && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // Not downloaded yet: the cell stays empty until the download finishes.
            image.setImageDrawable(null);
        }
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        StickerHolder(View itemView) {
            super(itemView);
        }
    }
}
