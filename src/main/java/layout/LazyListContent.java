/*
 * Serves as a composable content function that forwards a fixed set of list arguments to one of
 * two list-drawing calls. Each constructor stores the same sixteen values but takes them in a
 * different parameter order. The first constructor sets kind to 1 and the second sets it to 0.
 * invoke is called with a Composer and an Integer of changed flags. It passes every stored value
 * to VerticalLayout.content when kind is 0, and to TypedArrayUtils.listContent otherwise. The
 * assignments in each constructor, not the parameter names, decide which field each argument
 * fills.
 */
package layout;

import gestures.Orientation;

import layouts.PaddingSpec;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.camera.stream.TypedArrayUtils;

import alignment.VerticalAlignment;
import foundation.ListStyle;
import lambdas.ContentBlock;
import list.VerticalLayout;
import nestedscroll.ScrollConnection;
import runtime.Updater;
import snapping.FlingConfig;
import snapping.ScrollOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListContent implements Function2 {
    /**
     * 0 selects VerticalLayout.content in invoke, and any other value selects
     * TypedArrayUtils.listContent. It is fixed by whichever constructor is used.
     */
    public final int kind;
    public final MergeState state;
    public final Modifier modifier;
    public final PaddingSpec padding;
    public final EmptySpan emptySpan;
    public final int index;
    public final float spacing;
    public final VerticalAlignment verticalAlignment;
    public final FlingConfig arrangement;
    public final boolean reverseLayout;
    public final Function1 content;
    public final ScrollConnection nestedScroll;

    public final ScrollOptions verticalArrangement;
    public final ListStyle config;
    public final ContentBlock layoutDirection;
    /**
     * Is passed on with its low bit set and run through adjustFlags in both branches.
     */
    public final int changed;
    /**
     * Is run through adjustFlags for kind 0 but passed as stored otherwise.
     */
    public final int changed1;

    /**
     * Builds kind 1. Arguments come in this order: state, modifier, padding, span, index, spacing,
     * alignment, fling config, reverse flag, content, scroll connection, options, style, block,
     * then the two flag words.
     */
    public LazyListContent(MergeState lazyListMeasure, Modifier modifier, PaddingSpec padding1, EmptySpan flingSettings, int density, float spacing1,
            VerticalAlignment verticalAlignment1, FlingConfig arrangement1, boolean reverseLayout1, Function1 callback, ScrollConnection listener, ScrollOptions verticalArrangement1, ListStyle config1,
            ContentBlock flag, int changed1, int changed2) {
        super();

        this.kind = 1;

        this.state = lazyListMeasure;
        this.modifier = modifier;
        this.padding = padding1;
        this.emptySpan = flingSettings;
        this.index = density;
        this.spacing = spacing1;
        this.verticalAlignment = verticalAlignment1;
        this.arrangement = arrangement1;
        this.reverseLayout = reverseLayout1;
        this.content = callback;
        this.nestedScroll = listener;

        this.verticalArrangement = verticalArrangement1;
        this.config = config1;
        this.layoutDirection = flag;
        this.changed = changed1;
        this.changed1 = changed2;
    }

    /**
     * Builds kind 0 with a different order: modifier, then state, padding, fling config, reverse
     * flag, style, index, spacing, span, scroll connection, content, alignment, options, block and
     * the two flag words.
     */
    public LazyListContent(Modifier lazyListScrollState, MergeState modifier, PaddingSpec padding, FlingConfig callback, boolean nestedListener,
            ListStyle density, int spacing1, float verticalAlignment1, EmptySpan arrangement1, ScrollConnection reverseLayout,
            Function1 content, VerticalAlignment nestedScroll, ScrollOptions verticalArrangement1, ContentBlock config1, int layoutDirection, int flag) {
        super();

        this.kind = 0;

        Orientation orientation = Orientation.Vertical;
        this.modifier = lazyListScrollState;
        this.state = modifier;
        this.padding = padding;
        this.arrangement = callback;
        this.reverseLayout = nestedListener;
        this.config = density;
        this.index = spacing1;
        this.spacing = verticalAlignment1;
        this.emptySpan = arrangement1;
        this.nestedScroll = reverseLayout;
        this.content = content;
        this.verticalAlignment = nestedScroll;

        this.verticalArrangement = verticalArrangement1;
        this.layoutDirection = config1;
        this.changed = layoutDirection;
        this.changed1 = flag;
    }

    /**
     * Both branches unbox changedValue without using it, so a non-Integer argument fails with a
     * ClassCastException. The result is always Unit.
     */
    public final Object invoke(Object composer, Object changedValue) {
        switch(this.kind) {
            case 0: {
                Orientation orientation = Orientation.Vertical;
                Composer currentComposer = (Composer)composer;
                ((Integer)changedValue).intValue();
                // OR-ing with 1 sets the lowest flag bit before adjustFlags. For example, changed
                // 6 becomes 7.
                int flags = Updater.adjustFlags(this.changed | 1);
                int flags1 = Updater.adjustFlags(this.changed1);
                // Arguments follow the callee's order, not the field order: spacing and index come
                // first, and the Composer sits in the middle.
                VerticalLayout.content(this.spacing, this.index, flags, flags1, this.config, this.arrangement, this.verticalArrangement,
                        this.padding, this.emptySpan, this.state, this.nestedScroll, currentComposer, this.modifier, this.content,
                        this.layoutDirection, this.verticalAlignment, this.reverseLayout);
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer)composer;
                ((Integer)changedValue).intValue();
                int flags = Updater.adjustFlags(this.changed | 1);
                // Unlike kind 0, this branch passes changed1 as stored, without adjustFlags.
                TypedArrayUtils.listContent(this.spacing, this.index, flags, this.changed1, this.config, this.arrangement, this.verticalArrangement,
                        this.padding, this.emptySpan, this.state, this.nestedScroll, currentComposer, this.modifier, this.content,
                        this.layoutDirection, this.verticalAlignment, this.reverseLayout);
                return Unit.INSTANCE;
            }
        }
    }

}
