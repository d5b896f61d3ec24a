package checks

/** The argument and state checks, under the name the RTSP and export code gives them. */
typealias Conditions = Preconditions
