/*
 * Extends MergeState with an item count that is read through a Function0 held in state, so the
 * count source can be swapped without rebuilding the state. A static Saver built from two
 * callbacks lets the state be saved and restored.
 */
package layout;

import layouts.LayoutLambda;

import runtime.Lazy;
import runtime.Updater;

import app.inapp.AssetCacheHolder;

import callbacks.IndexedCallback;

import kotlin.jvm.functions.Function0;

import saveable.Saveables;

public final class ItemLayoutState extends MergeState {
    public static final AssetCacheHolder Saver;
    /**
     * Holds the current count supplier. rememberItemState replaces it on every composition.
     */
    public final Lazy scrollCount;

    static {
        Saver = Saveables.saverOf(new IndexedCallback(9), new LayoutLambda(18));
    }

    public ItemLayoutState(int initialIndex, float offsetFraction, Function0 function0) {
        super(initialIndex, offsetFraction);
        this.scrollCount = Updater.stateOf(function0);
    }

    @Override
    public final int itemCount() {
        return ((Number) ((Function0) this.scrollCount.getValue()).invoke()).intValue();
    }
}
