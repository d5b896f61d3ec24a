package experience

/**
 * Something shown to the user in a render context; a screen-scoped one lasts only until the user
 * moves to another screen.
 */
open class Experience(val renderContext: RenderContext, val isScreenScoped: Boolean)
