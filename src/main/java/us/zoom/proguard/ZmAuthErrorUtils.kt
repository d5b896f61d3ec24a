/*
 * Turns storage type codes and CommonErrorType values into string resource ids and then into text.
 * getErrorMessage needs a non-null id, so callers first check that getErrorRes didn't return null,
 * then format that message with the storage name.
 */
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel.Companion.CommonErrorType
import us.zoom.videomeetings.R

/** The words for an outside storage and for what went wrong with it. */
object ZmAuthErrorUtils {

    /** The storage's name (1 SharePoint, 2 OneDrive, 3 Google Drive, 4 Box), or null for none or an unknown one. */
    @JvmStatic
    fun getStorageTypeRes(type: Int?): Int? = when (type) {
        // Every other code, including 0, negatives, 5 and above, and null, reaches else and gives
        // null; getStorageTypeRes(5) is null.
        1 -> R.string.zm_file_storage_sharepoint_p6
        2 -> R.string.zm_file_storage_onedrive_p6
        3 -> R.string.zm_file_storage_google_drive_p6
        4 -> R.string.zm_file_storage_box_p6
        else -> null
    }

    /** The message for an error, or null when there is none to tell. */
    @JvmStatic
    fun getErrorRes(type: CommonErrorType?): Int? = when (type) {
        // Both null and NO_ERROR mean there is nothing to show. Any CommonErrorType not listed
        // below gets the generic unknown-error message, not null.
        null, CommonErrorType.NO_ERROR -> null
        CommonErrorType.NO_NETWORK -> R.string.zm_msg_no_network_p6
        CommonErrorType.DELETE_ERROR -> R.string.zm_msg_delete_file_failed_p6
        CommonErrorType.NO_PERMISSION -> R.string.zm_msg_storage_no_permission_p6
        CommonErrorType.APP_DISABLED_BY_ADMIN, CommonErrorType.APP_DISABLED_BY_ZOOM,
        CommonErrorType.APP_NOT_FOUND -> R.string.zm_msg_storage_app_disabled_p6
        CommonErrorType.FILE_INTEGRATION_ERROR_NEED_OAUTH -> R.string.zm_search_authenticate_to_view_212554
        CommonErrorType.RESOURCE_NOT_EXIST, CommonErrorType.FILE_INTEGRATION_ERROR_FILE_NOT_FOUND ->
            R.string.zm_msg_storage_file_not_found_p6
        else -> R.string.zm_msg_error_message_unknown_error_212554
    }

    /** The message's words, with the storage's name where the message names one. */
    @JvmStatic
    fun getErrorMessage(context: Context, errorRes: Int, storageType: Int?): String {
        // An unknown or null storageType yields an empty name instead of failing.
        val storage = getStorageTypeRes(storageType)?.let { context.getString(it) } ?: ""
        // The name is the only format argument; a message with no placeholder ignores it, as
        // String.format ignores extra arguments.
        return context.getString(errorRes, storage)
    }
}
