/*
 * Holds shared list defaults and two helpers. computeOffset turns an item index and a LayoutInfo
 * into a non-negative scroll distance. That distance accounts for item size, spacing, padding,
 * viewport size and the snap anchor. rememberItemState creates or restores an ItemLayoutState
 * across compositions. It rebuilds the state's factory when the start index or the count supplier
 * changes, and it refreshes the state's count supplier on every call.
 */
package layout;

import gestures.Orientation;

import prefetch.ItemPrefetcher;

import coroutines.CoroutineLauncher;

import app.inapp.AssetCacheHolder;

import androidx.compose.runtime.Composer;

import kotlin.collections.K_2;
import kotlin.coroutines.g_2;
import kotlin.jvm.functions.Function0;

import range.RangeFactory;
import runtime.ComposerImpl;
import runtime.Slots;
import saveable.Saveables;
import snapping.SnapAnchor;

public abstract class LazyListDefaults {
    /**
     * Starting LayoutInfo with zero sizes and paddings, the default snap anchor, a prefetcher
     * built with 2 and its own coroutine scope.
     */
    public static final LayoutInfo DefaultConfig = new LayoutInfo(K_2.p, 0, 0, 0, 0, 0, 0, SnapAnchor.DEFAULT, new ItemPrefetcher(2), CoroutineLauncher.scopeOf(g_2.p));
    public static final DensityImpl DefaultDensity = new DensityImpl();
    public static final float ItemSpacing = 56;

    public static final long computeOffset(LayoutInfo layoutInfo, int itemId) {
        int spacing = layoutInfo.spacing;
        // Uses long arithmetic so large indices do not overflow int. For example, index 3 with
        // size 100 and spacing 10 gives 330.
        long offset = (long) itemId * (layoutInfo.itemSize + spacing);
        int startOffset = layoutInfo.beforePadding;
        int afterPadding = layoutInfo.afterPadding;
        // Adds both paddings and drops one spacing. With paddings 20 and 30, this gives 330 + 50 -
        // 10 = 370.
        long paddedOffset = offset + startOffset + afterPadding - spacing;
        // The viewport size is packed into one long: the high 32 bits are used for Horizontal and
        // the low 32 bits otherwise.
        int viewportSize = (int) (layoutInfo.orientation == Orientation.Horizontal ? layoutInfo.viewportSize() >> 32 : layoutInfo.viewportSize() & 0xFFFFFFFFL);
        // The snap anchor's offset is kept within 0 to viewportSize.
        int scrollOffset = RangeFactory.clampInt(layoutInfo.snapPosition.offsetFor(viewportSize, layoutInfo.itemSize, startOffset, afterPadding), 0, viewportSize);
        // For example, a viewport of 300 with snap offset 0 gives 370 - 300 = 70. A negative
        // difference returns 0 instead.
        long result = paddedOffset - (viewportSize - scrollOffset);
        if (result < 0L) {
            return 0L;
        }
        return result;
    }

    public static final ItemLayoutState rememberItemState(int initialIndex, Function0 itemCount, Composer composer, int changed, int defaults) {
        // Bit 0 of defaults means initialIndex was not supplied, so it falls back to 0.
        if ((defaults & 1) != 0) {
            initialIndex = 0;
        }

        Object[] keys = new Object[0];
        AssetCacheHolder saver = ItemLayoutState.Saver;
        // The index counts as changed when its flag bits (bits 1 to 3) equal 4, or when those bits
        // leave it open and the composer sees a new value.
        boolean firstIndexChanged = (changed & 14 ^ 6) > 4 && ((ComposerImpl) composer).changedInt(initialIndex) || (changed & 6) == 4;
        // Non-short-circuit | makes every changed* call run on each composition, so the composer
        // compares the same three values every time.
        boolean invalid = firstIndexChanged
                | (((changed & 112) ^ 48) > 32 && ((ComposerImpl) composer).changedFloat(0.0f) || (changed & 48) == 32)
                | ((ComposerImpl) composer).changedObject(itemCount);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object factory = composerImpl.rememberedValue();
        // A fresh factory is stored when any input changed or when nothing was remembered yet.
        if (invalid || factory == Slots.EMPTY) {
            // Copied into a final local so the lambda can capture it.
            final int index = initialIndex;
            factory = (Function0) () -> new ItemLayoutState(index, 0.0f, itemCount);
            composerImpl.updateRememberedValue(factory);
        }
        // rememberSaveable calls the factory only when it has no saved value to restore.
        ItemLayoutState restoredState = (ItemLayoutState) Saveables.rememberSaveable(keys, saver, (Function0) factory, composerImpl, 0);
        // Runs on every call so that even a restored state reads the latest count supplier.
        restoredState.scrollCount.setValue(itemCount);
        return restoredState;
    }
}
