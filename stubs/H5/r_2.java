// Stand-in for H5.r_2, an obfuscated lambda class of Google's data transport runtime (an AAR):
// kind 13 reads the rows of log_event_dropped (log source, reason, count), gathers the counts by
// log source into map and builds the metrics report with them.
package H5;

import android.database.Cursor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class r_2 implements Function1<Cursor, Object> {
    public final n9.g_2 store;
    public final Map<Object, Object> map;
    public final j9.a_2.Builder builder;
    public final int kind;

    public r_2(n9.g_2 store, Map<Object, Object> map, j9.a_2.Builder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            j9.c reason = j9.c.forCode(cursor.getInt(1));
            long count = cursor.getLong(2);
            Map<j9.c, Long> counts = (Map<j9.c, Long>) map.get(logSource);
            if (counts == null) {
                counts = new LinkedHashMap<>();
                map.put(logSource, counts);
            }
            Long before = counts.get(reason);
            counts.put(reason, before == null ? count : before + count);
        }
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            builder.B.add(new j9.a_2.LogSourceMetrics((String) entry.getKey(), (Map<j9.c, Long>) entry.getValue()));
        }
        builder.p = store.B.getTime();
        return builder.build();
    }
}
