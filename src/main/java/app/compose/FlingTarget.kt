package app.compose

/** What a fling scrolls: it takes each delta (pixels) and gives back the part it used. */
interface FlingTarget : DeltaConsumer
