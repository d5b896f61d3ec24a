// Stand-in for WorkManager's work spec DAO (an AAR): p is its database; b fills the tags of the
// work specs whose ids are the map's keys, a their progress data.
package androidx.work.impl.model;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class WorkSpecDao_Impl {
    public final RoomDatabase p;

    public WorkSpecDao_Impl(RoomDatabase database) {
        this.p = database;
    }

    public void b(HashMap<String, ArrayList<String>> tagsById) {
        fill(tagsById, "SELECT tag, work_spec_id FROM worktag WHERE work_spec_id IN ", false);
    }

    public void a(HashMap<String, ArrayList<H5.k_2>> progressById) {
        fill(progressById, "SELECT progress, work_spec_id FROM workprogress WHERE work_spec_id IN ", true);
    }

    @SuppressWarnings("unchecked")
    private <T> void fill(HashMap<String, ArrayList<T>> byId, String select, boolean blob) {
        if (byId.isEmpty()) {
            return;
        }
        String[] ids = byId.keySet().toArray(new String[0]);
        // All keys go into one query; Room's generated fetchers split maps of over 999 keys into
        // batches.
        String sql = select + "(" + String.join(",", Collections.nCopies(ids.length, "?")) + ")";
        try (Cursor cursor = p.query(sql, ids)) {
            while (cursor.moveToNext()) {
                ArrayList<T> list = byId.get(cursor.getString(1));
                if (list != null) {
                    list.add((T) (blob ? H5.k_2.a(cursor.getBlob(0)) : cursor.getString(0)));
                }
            }
        }
    }

    /** The spec stored under id, with its state and generation, or null when there is none. */
    public WorkSpec getWorkSpec(String id) {
        try (Cursor cursor = p.query("SELECT worker_class_name, state, generation FROM workspec WHERE id = ?", new String[] {id})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Fills only class name, state and generation; WorkManager's DAO reads every column.
            WorkSpec spec = new WorkSpec(id, cursor.getString(0));
            spec.b = H5.M_2.values()[cursor.getInt(1)];
            spec.generation = cursor.getInt(2);
            return spec;
        }
    }
}
