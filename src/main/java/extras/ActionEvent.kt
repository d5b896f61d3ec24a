package extras

/** A debugger action chosen by the user, named by its id. */
class ActionEvent(@JvmField val action: String)
