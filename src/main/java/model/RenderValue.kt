package model

import experience.Experience
import experience.RenderContext

/** What is rendered in a render context: the experience shown there, or null when it is cleared. */
data class RenderValue(val renderContext: RenderContext, val experience: Experience?)
