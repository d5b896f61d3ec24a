package graphics

/** A surface shapes are drawn on. */
interface Canvas
