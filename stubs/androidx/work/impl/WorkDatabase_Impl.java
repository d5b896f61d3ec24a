// Stand-in for WorkManager's generated database (an AAR), opened on an SQLite database that holds
// its tables.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import androidx.work.impl.model.WorkSpecDao_Impl;

public final class WorkDatabase_Impl extends WorkDatabase {
    private WorkSpecDao_Impl workSpecDao;

    public WorkDatabase_Impl(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public synchronized WorkSpecDao_Impl g() {
        if (workSpecDao == null) {
            workSpecDao = new WorkSpecDao_Impl(this);
        }
        return workSpecDao;
    }
}
