package app.consentui

import android.app.AlertDialog
import android.content.Context

/** The dialog that asks the visitor to accept the privacy terms before chatting. */
open class ConsentDialog(context: Context) : AlertDialog(context)
