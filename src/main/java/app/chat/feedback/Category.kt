package app.chat.feedback

/** A category of a card's actions: its id and name. */
class Category(val id: String?, val name: String?)
