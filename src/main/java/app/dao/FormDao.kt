/*
 * Reads and writes brand forms in the forms table keyed by brand_status_type, running each query
 * on the IO dispatcher so callers may suspend from the main thread.
 */
package app.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The brands' stored forms (table forms), one a brand status type. */
class FormDao(private val database: SQLiteDatabase) {

    /** The form stored for the brand status type, null when none is. */
    suspend fun getFormByStatusType(status: String): FormEntity? = withContext(Dispatchers.IO) {
        // brand_status_type is the table's primary key, so at most one row matches;
        // getColumnIndexOrThrow throws if a column is missing, and isNull turns SQL NULL into a
        // Kotlin null.
        database.rawQuery("SELECT * FROM forms WHERE brand_status_type = ? LIMIT 1", arrayOf(status)).use { cursor ->
            fun text(column: String): String? = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            // No matching row gives null; the !! on brand_status_type holds because that column is
            // NOT NULL.
            if (!cursor.moveToFirst()) null
            else FormEntity(text("brand_status_type")!!, text("display_name"), text("fields_pre_fill_type"), text("form_type"), text("messages"), text("title"))
        }
    }

    /** Stores the form, replacing the one of its brand status type. */
    suspend fun saveForm(form: FormEntity) {
        withContext(Dispatchers.IO) {
            val values = ContentValues()
            values.put("brand_status_type", form.brandStatusType)
            values.put("display_name", form.displayName)
            values.put("fields_pre_fill_type", form.fieldsPreFillType)
            values.put("form_type", form.formType)
            values.put("messages", form.messages)
            values.put("title", form.title)
            // CONFLICT_REPLACE deletes any row with the same brand_status_type before inserting,
            // so saving a status twice leaves one row holding the last form.
            database.insertWithOnConflict("forms", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
