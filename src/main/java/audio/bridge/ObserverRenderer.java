/*
 * Adds a renderer to the player that renders nothing and only watches the playback position. It
 * accepts no format, has no media clock, and reports itself as ready and ended at all times,
 * reading nothing from the stream it is given. Its lifecycle methods check the state they expect
 * before moving between 0, 1 and 2. Each render call compares the position with the previous one.
 * After a run of unchanged positions, it posts a task to host.handler once the position changes
 * again.
 */
package audio.bridge;

import app.core.Format;
import app.core.Timeline;

import app.dispatch2.PlayerId;

import app.support.DateFormatter;

import playback.MediaSource;

import player.MediaClock;
import player.Renderer;
import player.RendererCapabilities;
import player.RendererConfiguration;

import source.PipelineContext;
import source.SampleStream;

public final class ObserverRenderer implements Renderer, RendererCapabilities {
    public final PlayerHost host;
    /**
     * Position of the previous render call; it starts at 0, so renders at position 0 straight
     * after construction already count as repeats.
     */
    public long lastPositionUs;
    /**
     * 0 after construction or disable, 1 after enable or stop, 2 after start.
     */
    public int state;
    public SampleStream stream;
    public boolean streamFinal;
    /**
     * Number of consecutive render calls whose position equalled the previous one; reset to 0
     * whenever the position changes, and left untouched by disable and resetPosition.
     */
    public int stuckCount;

    public ObserverRenderer(PlayerHost playerHost) {
        this.host = playerHost;
        this.lastPositionUs = 0L;
        this.stuckCount = 0;
    }

    @Override
    public final void resetPosition(long positionUs, boolean joining) {
        // Only the final-stream flag is cleared; lastPositionUs and stuckCount keep their values
        // across a position reset.
        this.streamFinal = false;
    }

    @Override
    public final int supportsFormat(Format format) {
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public final void disable() {
        DateFormatter.checkState(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.streamFinal = false;
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream sampleStream, long startPositionUs, long offsetUs, PipelineContext pipelineContext) {
        // enable also goes through here, so enabling while streamFinal is still set fails this
        // same check.
        DateFormatter.checkState(!this.streamFinal);
        this.stream = sampleStream;
    }

    @Override
    public final void init(int index, PlayerId player2, MediaSource mediaSource) {
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        // The renderer serves as its own capabilities object, since it implements both interfaces.
        return this;
    }

    @Override
    public final MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final String getName() {
        return "ObserverRenderer";
    }

    @Override
    public final long getReadingPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final SampleStream getStream() {
        return this.stream;
    }

    @Override
    public final int getTrackType() {
        return -2;
    }

    @Override
    public final void handleMessage(int type, Object val) {
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return true;
    }

    @Override
    public final void setTimeline(Timeline timeline) {
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.streamFinal;
    }

    @Override
    public final boolean isEnded() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] supportsFormatDrm, SampleStream sampleStream, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs, PipelineContext pipelineContext) {
        // Moves from 0 to 1 before storing the stream through replaceStream, which adds its own
        // check on streamFinal.
        DateFormatter.checkState(this.state == 0);
        this.state = 1;
        replaceStream(supportsFormatDrm, sampleStream, startPositionUs, offsetUs, pipelineContext);
    }

    @Override
    public final void maybeThrowStreamError() {
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // After three or more renders at the same position, notify the host once the position moves again
        if (positionUs == this.lastPositionUs) {
            this.stuckCount++;
        } else {
            // Example from a fresh renderer: positions 0, 0, 0 raise stuckCount to 3, and a
            // following call at 500000 posts the task and resets the count; a run of only two
            // repeats posts nothing.
            if (this.stuckCount >= 3) {
                // The task is handed to host.handler, so it runs on that handler's thread rather
                // than inside this render call.
                this.host.handler.post(new com.google.android.material.timepicker.e_2(this, 13));
            }
            this.stuckCount = 0;
        }
        // Updated on every call, so the next call compares against this position whether or not a
        // task was posted.
        this.lastPositionUs = positionUs;
    }

    @Override
    public final void reset() {
        // Requires the disabled state and changes nothing else.
        DateFormatter.checkState(this.state == 0);
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.streamFinal = true;
    }

    @Override
    public final void start() {
        // Start is allowed only from the enabled state.
        DateFormatter.checkState(this.state == 1);
        this.state = 2;
    }

    @Override
    public final void stop() {
        // Stop returns from started to enabled and fails in any other state.
        DateFormatter.checkState(this.state == 2);
        this.state = 1;
    }

    @Override
    public final int supportsMixedMimeTypeAdaptation() {
        return 0;
    }
}
