package app.pex

/** A menu that a cascading popup is showing. */
class PopupMenuInfo(val menu: MenuModel)
