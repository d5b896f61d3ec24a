package experience

/** Where an experience is shown; experiences of one render context are shown one at a time. */
abstract class RenderContext
