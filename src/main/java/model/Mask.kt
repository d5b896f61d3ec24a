package model

import animatable.AnimatableValue
import media.KeyframeList

/** A mask of a layer: its shape [path] and its [opacity]. */
class Mask(val path: KeyframeList, val opacity: AnimatableValue)
