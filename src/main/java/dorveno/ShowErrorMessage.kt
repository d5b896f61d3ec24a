package dorveno

/** An error the pre-chat form tells the visitor, with its text. */
data class ShowErrorMessage(@JvmField val errorMessage: String?) : DorveNoEvent()
