package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dao.FormDao

/** The widget's local database of brand forms, opened once in the application's files. */
class LocalDatabase private constructor(context: Context) : SQLiteOpenHelper(context, DATABASE, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE forms (brand_status_type TEXT NOT NULL PRIMARY KEY, display_name TEXT, " +
                "fields_pre_fill_type TEXT, form_type TEXT, messages TEXT, title TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun formDao(): FormDao = FormDao(writableDatabase)

    companion object {
        const val DATABASE = "siq_local.db"

        @Volatile
        private var instance: LocalDatabase? = null

        /** The database of the running application; fails before the widget is initialised. */
        @JvmStatic
        fun getInstance(): LocalDatabase = instance ?: synchronized(this) {
            instance ?: LocalDatabase(app.init.InitHelper.getApplication()!!).also { instance = it }
        }
    }
}
