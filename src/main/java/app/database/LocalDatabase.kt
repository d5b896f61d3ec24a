/*
 * Opens the widget's SQLite file at version 1, creates its tables on first open and hands out DAOs
 * over the writable connection. getInstance builds one helper per process, lazily with
 * double-checked locking, so every DAO shares that connection.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.RoomDatabase
import app.dao.FormDao
import knowledgebase.data.ArticleDao

/** The widget's local database of brand forms and knowledge-base articles, opened once in the application's files. */
class LocalDatabase private constructor(context: Context) : SQLiteOpenHelper(context, DATABASE, null, 1) {

    /**
     * Runs only when the database file is first created; a file that already exists keeps the
     * tables it was made with.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Making brand_status_type the primary key is what lets FormDao's replace keep one form
        // per status type.
        db.execSQL(
            "CREATE TABLE forms (brand_status_type TEXT NOT NULL PRIMARY KEY, display_name TEXT, " +
                "fields_pre_fill_type TEXT, form_type TEXT, messages TEXT, title TEXT)"
        )
        db.execSQL(
            "CREATE TABLE articles (id TEXT NOT NULL PRIMARY KEY, category_id TEXT, category_name TEXT, title TEXT, " +
                "titles TEXT, type TEXT, enabled INTEGER, channels TEXT, creator TEXT, modifier TEXT, department_id TEXT, " +
                "language TEXT, created_time TEXT, modified_time TEXT, public_url TEXT, published_title TEXT, stats TEXT, " +
                "content TEXT, last_viewed_time INTEGER, recently_viewed_time_from_search INTEGER, rated_type TEXT, pinned INTEGER)"
        )
        db.execSQL("CREATE TABLE article_categories (id TEXT NOT NULL PRIMARY KEY, name TEXT, department_id TEXT, language TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * A new FormDao each call; it only wraps the shared connection.
     */
    fun formDao(): FormDao = FormDao(writableDatabase)

    /**
     * Built on first use and reused, so all article work goes through one DAO.
     */
    private val articles by lazy { ArticleDao(object : RoomDatabase(writableDatabase) {}) }

    /** The knowledge base's kept articles and categories (one DAO, whose transactions share one thread). */
    fun articleDao(): ArticleDao = articles

    companion object {
        const val DATABASE = "siq_local.db"

        /**
         * Volatile, so a thread that reads a non-null instance sees it fully built.
         */
        @Volatile
        private var instance: LocalDatabase? = null

        /** The database of the running application; fails before the widget is initialised. */
        @JvmStatic
        fun getInstance(): LocalDatabase = instance ?: synchronized(this) {
            // The second check under the lock stops two threads that both saw null from building
            // two helpers; the !! throws while InitHelper has no application.
            instance ?: LocalDatabase(app.init.InitHelper.getApplication()!!).also { instance = it }
        }
    }
}
