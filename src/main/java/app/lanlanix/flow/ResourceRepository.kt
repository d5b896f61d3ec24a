package app.lanlanix.flow

import android.content.Context

/** The widget's resources as kept for the application: one repository, made on first use. */
class ResourceRepository(val context: Context) {
    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: ResourceRepository? = null

        @JvmStatic
        fun getInstance(context: Context): ResourceRepository =
            instance ?: synchronized(lock) {
                instance ?: ResourceRepository(context.applicationContext ?: context).also { instance = it }
            }
    }
}
