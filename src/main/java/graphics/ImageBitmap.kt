package graphics

/** An image held in memory, one colour a pixel. */
interface ImageBitmap
