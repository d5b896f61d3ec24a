package modal

/** A modal layout asked to be closed (its dismiss button, or the layout's own dismiss action). */
class ModalDismissEvent
