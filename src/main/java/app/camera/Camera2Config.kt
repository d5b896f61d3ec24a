package app.camera

import app.dispatch5.Config
import app.dispatch5.MutableConfig

/** The Camera2 settings of a use case, read from the options set in builder. */
class Camera2Config(private val builder: MutableConfig) : Config by builder
