/*
 * Carries a view's configuration to the rule that decides whether the view is enabled, mainly the
 * audience kinds it requires.
 */
package webview.player;

import androidx.annotation.Nullable;

import java.util.List;

import rules.AudienceKind;

/** A view with its configuration, as the rule that decides whether the view is enabled reads it. */
public final class ViewContext {
    /** What the view is configured with: the conditions it needs before it is enabled, if any. */
    public static final class Config {
        /**
         * Nullable and stored as passed, without a copy, so later changes to the list show
         * through.
         */
        @Nullable
        private final List<AudienceKind> kinds;

        public Config(@Nullable List<AudienceKind> kinds) {
            this.kinds = kinds;
        }

        @Nullable
        public List<AudienceKind> getKinds() {
            return kinds;
        }
    }

    public final Config config;

    public ViewContext(Config config) {
        this.config = config;
    }
}
