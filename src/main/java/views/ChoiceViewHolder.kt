package views

/** A choice's view holder that observers watch. */
open class ChoiceViewHolder
