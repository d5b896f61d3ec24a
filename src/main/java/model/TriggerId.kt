package model

/** The id of the trigger last carried out for an action. */
class TriggerId(val id: String)
