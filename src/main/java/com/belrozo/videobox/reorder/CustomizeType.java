package com.belrozo.videobox.reorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * You can use a combination of different flags to indicate what kind of reorder data is included in this
 * reorder item. For example, if you want to include both visibility and index data, you can use
 * CustomizeType.INDEX | CustomizeType.VISIBILITY
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomizeType {
    /**
     * Values are bit flags, so INDEX and VISIBILITY combine to 3 and NONE means neither bit is
     * set.
     */
    int INDEX = 1;
    int NONE = 0;
    int VISIBILITY = 2;
    Companion Companion = CustomizeType.Companion.INSTANCE;

    /**
     * The FLAG_ constants repeat the interface constants with the same values; keep both sets in
     * step.
     */
    final class Companion {
        /** nothing was customized. */
        public static final int FLAG_NONE = 0;
        /** index data is included in the data. */
        public static final int FLAG_INDEX = 1;
        /** visibility data is included in the data. */
        public static final int FLAG_VISIBILITY = 1 << 1;
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
