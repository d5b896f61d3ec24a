// Stand-in for ExoPlayer's TrackSelectionParameters (an AAR; shrunk member names): the choices that
// steer track selection. a() gives a builder of a copy; on the builder b(type) clears the overrides of
// a track type, j(type, disabled) turns a track type off or on, e() clears the preferred text role
// flags, g(language) sets the preferred text language, i() stops selecting text of undetermined
// language, and a() builds.
package com.google.android.exoplayer2.trackselection;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TrackSelectionParameters {
    public final Set<Integer> disabledTrackTypes;
    public final Set<Integer> clearedOverrideTypes;
    public final String preferredTextLanguage;
    public final int preferredTextRoleFlags;
    public final boolean selectUndeterminedTextLanguage;

    public TrackSelectionParameters(Set<Integer> disabledTrackTypes, Set<Integer> clearedOverrideTypes,
            String preferredTextLanguage, int preferredTextRoleFlags, boolean selectUndeterminedTextLanguage) {
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(disabledTrackTypes));
        this.clearedOverrideTypes = Collections.unmodifiableSet(new HashSet<>(clearedOverrideTypes));
        this.preferredTextLanguage = preferredTextLanguage;
        this.preferredTextRoleFlags = preferredTextRoleFlags;
        this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
    }

    public Builder a() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Set<Integer> disabled;
        private final Set<Integer> cleared;
        private String textLanguage;
        private int textRoleFlags;
        private boolean undetermined;

        Builder(TrackSelectionParameters from) {
            disabled = new HashSet<>(from.disabledTrackTypes);
            cleared = new HashSet<>(from.clearedOverrideTypes);
            textLanguage = from.preferredTextLanguage;
            textRoleFlags = from.preferredTextRoleFlags;
            undetermined = from.selectUndeterminedTextLanguage;
        }

        /**
         * Only records the type, as this stub holds no overrides; ExoPlayer's builder drops the
         * overrides held for that type.
         */
        public Builder b(int trackType) {
            cleared.add(trackType);
            return this;
        }

        public Builder j(int trackType, boolean isDisabled) {
            if (isDisabled) {
                disabled.add(trackType);
            } else {
                disabled.remove(trackType);
            }
            return this;
        }

        public Builder e() {
            textRoleFlags = 0;
            return this;
        }

        public Builder g(String language) {
            textLanguage = language;
            return this;
        }

        public Builder i() {
            undetermined = false;
            return this;
        }

        public TrackSelectionParameters a() {
            return new TrackSelectionParameters(disabled, cleared, textLanguage, textRoleFlags, undetermined);
        }
    }
}
