package confetti

import emitter.EmitterSettings
import particle.ConfettiSize

/** One burst of confetti: the sizes and colours its pieces take, where it starts, and its emitter. */
class ConfettiParty(val sizes: List<ConfettiSize>, val colors: List<Int>, val position: RelativeOffset, val settings: EmitterSettings)
