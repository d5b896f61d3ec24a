package modal

/** A modal layout's state changed (a page, a form's input); the modal reports it to its listener. */
class ModalStateEvent
