// Stand-in for WorkManager's database (an AAR): g gives the DAO of its work specs.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkSpecDao_Impl;

public abstract class WorkDatabase extends RoomDatabase {
    protected WorkDatabase(SQLiteDatabase database) {
        super(database);
    }

    public abstract WorkSpecDao_Impl g();
}
