package uinode

/** A part of the UI tree that work can be handed to: a modifier node or one that delegates. */
interface Delegatable
