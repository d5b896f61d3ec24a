/*
 * Holds the view's options as constructor fields and exposes them again under the names other
 * readers use: s and t as fields computed once at construction, the rest as getters that read the
 * field on each access. Only the constructor fields take part in equals, hashCode and copy, so a
 * copy recomputes s and t from its own values.
 */
package app.player2

/**
 * How an embedded player view looks, from the platform view's creation parameters (named alike).
 * Colours are ARGB; null colours keep the player's own. A view's container is laid out again
 * [relayoutCount] times after the player view is put in when [isRelayoutEnabled].
 */
data class PlayerConfig(
    val showNativeControls: Boolean,
    val showFullscreenButton: Boolean,
    val showSettingsButton: Boolean,
    val showVolumeButton: Boolean,
    val showSubtitleButton: Boolean,
    val showPlayPauseButton: Boolean,
    val showRewindButton: Boolean,
    val showForwardButton: Boolean,
    val showProgressBar: Boolean,
    val showTimeLabels: Boolean,
    val disableSeekPreview: Boolean,
    val applyWhiteIcons: Boolean,
    val keepScreenOn: Boolean,
    val playerBackgroundColorArgb: Int,
    val controlsTrackColorArgb: Int?,
    val controlsBufferedColorArgb: Int?,
    val controlsBackgroundColorArgb: Int?,
    val controlsIconColorArgb: Int?,
    val playPauseColorArgb: Int?,
    val timeLabelColorArgb: Int?,
    val progressBarColorArgb: Int?,
    val controlsIconVerticalPaddingDp: Int,
    val controlsTextVerticalPaddingDp: Int,
    val controlsLeadingSpaceDp: Int,
    val progressBarTranslationDp: Int,
    val progressBarBottomMarginDp: Int,
    val bottomGradientEnabled: Boolean,
    val bottomGradientHeightDp: Int,
    val bottomGradientOpacity: Double,
    val isRelayoutEnabled: Boolean = true,
    val relayoutCount: Int = 5,
) {
    /** The play/pause button tint under the name the controls' binder reads. */
    @JvmField
    val s: Int? = playPauseColorArgb

    /** The time labels' colour under the name the controls' binder reads. */
    @JvmField
    val t: Int? = timeLabelColorArgb

    // The same fields under the names the player manager (player.VideoPlayer) and its layout
    // listener read.
    val showControls get() = showNativeControls
    val showSubtitlesButton get() = showSubtitleButton
    /**
     * refreshViews returns disableSeekPreview, so it is true when the seek preview is off.
     */
    val refreshViews get() = disableSeekPreview
    /**
     * useBunnyIcons is true when applyWhiteIcons is set.
     */
    val useBunnyIcons get() = applyWhiteIcons
    /**
     * backgroundColor is never null, unlike the colours below, whose null keeps the player's own.
     */
    val backgroundColor get() = playerBackgroundColorArgb
    /**
     * The played, buffered and unplayed colours come, in that order, from the track, buffered and
     * background colours of the controls.
     */
    val playedColor get() = controlsTrackColorArgb
    val bufferedColor get() = controlsBufferedColorArgb
    val unplayedColor get() = controlsBackgroundColorArgb
    val iconTintColor get() = controlsIconColorArgb
    /**
     * buttonTint and s both give playPauseColorArgb; textColor and t both give timeLabelColorArgb.
     */
    val buttonTint get() = playPauseColorArgb
    val textColor get() = timeLabelColorArgb
    val accentColor get() = progressBarColorArgb
}
