package dorveno

/** The form's department was reset: the visitor picks one again. */
object DepartmentCleared : DorveNoEvent()
