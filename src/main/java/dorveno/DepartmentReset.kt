package dorveno

/** The form's department reached its limit: the visitor picks another one. */
object DepartmentReset : DorveNoEvent()
