package layers

/** What a graphics layer draws in: its width and height. */
class LayerContext(val width: Int, val height: Int)
