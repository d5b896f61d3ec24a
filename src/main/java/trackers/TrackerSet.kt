package trackers

import android.content.Context
import constraints.BroadcastConstraintTracker

/**
 * The trackers that work constraints are checked against: charging, battery not low and storage
 * not low (told by broadcasts), and the network state.
 */
class TrackerSet(
    val context: Context,
    val primaryTracker: BroadcastConstraintTracker = BroadcastConstraintTracker(0),
    val secondaryTracker: BroadcastConstraintTracker = BroadcastConstraintTracker(1),
    val extraTracker: BroadcastConstraintTracker = BroadcastConstraintTracker(2),
    val sharedTracker: NetworkStateTracker = NetworkStateTracker(),
)
