package app.effects

import model.RenderContext

/** What a screen loads: the machine that loads it and the render context it loads for. */
class LoadState(val stateMachine: LoadStateMachine, val renderContext: RenderContext)
