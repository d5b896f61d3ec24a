package model

/** One choice of a list a screen offers: the value it stands for. */
class Option(@JvmField val value: Any?)
