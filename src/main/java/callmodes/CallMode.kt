package callmodes

/** The mode a pre-chat form is asked in, named here as the pre-chat form's view model names it. */
typealias CallMode = app.status.CallMode
