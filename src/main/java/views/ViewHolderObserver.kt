package views

/** Watches one choice view holder for an event listener. */
class ViewHolderObserver(val holder: ChoiceViewHolder)
