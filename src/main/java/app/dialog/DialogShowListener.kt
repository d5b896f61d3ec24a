/*
 * Handles a dialog's show event in a way chosen by type. Type 0 runs the DialogHost's department
 * sheet callback if one is set. Any other type stores the shown dialog in a Ref.ObjectRef target.
 */
package app.dialog

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogShowListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                val sheetCallback = (target as DialogHost).departmentSheetCallback
                sheetCallback?.invoke()
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = dialog
            }
        }
    }
}
