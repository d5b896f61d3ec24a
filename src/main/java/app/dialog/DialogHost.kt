/*
 * Exposes a possibly null callback for the department sheet's dialog.
 */
package app.dialog

/** The pre-chat department sheet's host: [departmentSheetCallback] is run when its dialog shows (DialogShowListener kind 0). */
interface DialogHost {
    val departmentSheetCallback: Function0<*>?
}
