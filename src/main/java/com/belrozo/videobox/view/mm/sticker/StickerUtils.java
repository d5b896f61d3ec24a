/*
 * Answers, for a finished download's id, which known sticker it belongs to. remember fills one
 * static map that both lookups read, and all three methods lock on the class, so registering and
 * looking up never interleave.
 */
package com.belrozo.videobox.view.mm.sticker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.StickerItem;
import us.zoom.proguard.StringUtils;

/**
 * Tells which private sticker a finished download belongs to. A sticker's file is fetched either
 * under the sticker's own id or under the id of the message it was saved from; the stickers the
 * sticker lists show are known here.
 */
public class StickerUtils {

    /**
     * Keyed by sticker id; a repeated id replaces the stored item but keeps its first position,
     * which sets the scan order of findStickerIdFromMessage, where the first match wins.
     */
    private static final Map<String, StickerItem> knownStickers = new LinkedHashMap<>();

    /** Called by the sticker lists with the stickers they show. */
    static synchronized void remember(List<StickerItem> stickers) {
        for (StickerItem item : stickers) {
            // Null items and items without an id are skipped, so every key is a non-empty id.
            if (item != null && !StringUtils.isEmpty(item.getStickerId())) {
                knownStickers.put(item.getStickerId(), item);
            }
        }
    }

    /** The id of the sticker downloaded under its own id, or null when no such sticker is known. */
    public static synchronized String findStickerId(String mid) {
        if (StringUtils.isEmpty(mid)) {
            return null;
        }
        return knownStickers.containsKey(mid) ? mid : null;
    }

    /** The id of the sticker saved from the message mid, or null. */
    public static synchronized String findStickerIdFromMessage(String mid) {
        if (StringUtils.isEmpty(mid)) {
            return null;
        }
        for (StickerItem item : knownStickers.values()) {
            if (mid.equals(item.getMessageId())) {
                return item.getStickerId();
            }
        }
        return null;
    }
}
