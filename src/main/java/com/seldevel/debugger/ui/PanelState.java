/*
 * Mutable holder of index, count and paging fields for a panel, plus two offset states that both
 * start at 0 and a visible range.
 */
package com.seldevel.debugger.ui;

import runtime.MutableValue;

import runtime.StateFactory;

import kotlin.ranges.IntRange;

public final class PanelState {
    public final MutableValue offsetXState$delegate;
    public final MutableValue offsetYState$delegate;
    public boolean isAnimating;
    public boolean isDragging;
    public int index;
    public IntRange visibleRange;
    public int rowIndex;
    public int visibleCount;
    public int page;
    public int pageSize;
    public int columnIndex;
    public int count;

    public PanelState() {
        Object range = IntRange.Companion.getEMPTY();
        Integer valueOf = 0;
        // visibleRange starts as the one-element range 0..0, not as an empty range.
        this.visibleRange = new IntRange(0, 0);
        // Both offsets start from the same boxed 0.
        this.offsetXState$delegate = StateFactory.mutableState(valueOf);
        this.offsetYState$delegate = StateFactory.mutableState(valueOf);
    }
}
