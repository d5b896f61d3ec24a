/*
 * Holds an experience with a render context as a StateBase state; equality compares both fields.
 */
package app.render.state

import experience.Experience
import experience.RenderContext

data class NoRenderContext(
    val experience: Experience,
    val renderContext: RenderContext
) : StateBase()
