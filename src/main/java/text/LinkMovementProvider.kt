package text

/** The shared link movement under the name app.listener.ViewLookup gives it: movement.LinkMovement. */
typealias LinkMovementProvider = movement.LinkMovement
