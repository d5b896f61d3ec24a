package constraints

import trackers.NetworkStateTracker

/** The work constraint on the network read from the network tracker. */
class NetworkController(val tracker: NetworkStateTracker)
