package constraints

import trackers.NetworkStateTracker

/** A second work constraint read from the network tracker. */
class BatteryController(val tracker: NetworkStateTracker)
