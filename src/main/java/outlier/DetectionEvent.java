/*
 * Bundles what one test needs: its settings, a logger for its messages, and the type that chooses
 * which test applies.
 */
package outlier;

import rpc.ChannelLogger;

/** One test to run in a detection pass: type 1 success rate, 0 failure percentage. */
public final class DetectionEvent {
    public final DetectorConfig config;
    public final ChannelLogger logger;
    public final int type;

    public DetectionEvent(DetectorConfig config, ChannelLogger logger, int type) {
        this.config = config;
        this.logger = logger;
        this.type = type;
    }
}
