/*
 * Creates its one recording data source when it is built and returns that same instance on every
 * call.
 */
package us.zoom.zclips.data;

/** The parts the clips screens share: the engine's recording data source. */
public class ZClipsDiContainer {

    private final ZClipsRecordingDataSource recordingDataSource = new ZClipsRecordingDataSource();

    public ZClipsRecordingDataSource getRecordingDataSource() {
        return recordingDataSource;
    }
}
