package dorveno

/** Outcome of syncing the pre-chat form's fields, which the form waits on to load or change a department. */
data class SyncFieldsComplete(@JvmField val isSuccess: Boolean) : DorveNoEvent()
