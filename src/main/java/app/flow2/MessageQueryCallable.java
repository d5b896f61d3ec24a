/*
 * Runs a prebuilt SupportSQLiteQuery against MessageStore's database and turns the cursor into the
 * result shape the mode asks for. Each read runs inside a transaction that is marked successful
 * only after the cursor has been fully consumed. The inner finally closes the cursor before the
 * outer one ends the transaction. Entity rows are mapped through MessageStore.readEntity, so
 * column handling for messages stays in one place.
 */
package app.flow2;

import android.database.Cursor;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessageQueryCallable implements Callable<Object> {
    public final MessageStore dao;
    public final SupportSQLiteQuery query;
    public final int switchingField;

    public MessageQueryCallable(MessageStore messageStore, SupportSQLiteQuery supportSQLiteQuery, int mode) {
        this.switchingField = mode;
        this.dao = messageStore;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        // 0 reads a list of entities, 1 a single entity, every other mode a single int column
        switch (this.switchingField) {
            case 0:
                RoomDatabase roomDatabase = this.dao.database;
                // Running the read in a transaction makes every row come from one state of the
                // database, even while the cursor is being walked.
                roomDatabase.beginTransaction();
                try {
                    // Passing false leaves the cursor uncopied, so rows are read directly from the
                    // database while the transaction is still open.
                    Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
                    try {
                        // getCount presizes the list. An empty result yields an empty list, never
                        // null.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            arrayList.add(MessageStore.readEntity(this.dao, cursor));
                        }
                        // The commit is reached only after every row is mapped. If readEntity
                        // throws, the transaction ends without it and the exception reaches the
                        // caller.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomDatabase roomDatabase2 = this.dao.database;
                roomDatabase2.beginTransaction();
                try {
                    Cursor cursor2 = DBUtil.query(roomDatabase2, this.query, false);
                    try {
                        MessageEntity messageEntity = null;
                        // Only the first row is read. With no rows the result is null, not an
                        // exception, and any further rows are ignored.
                        if (cursor2.moveToFirst()) {
                            messageEntity = MessageStore.readEntity(this.dao, cursor2);
                        }
                        roomDatabase2.setTransactionSuccessful();
                        return messageEntity;
                    } finally {
                        cursor2.close();
                    }
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 2:
                RoomDatabase roomDatabase3 = this.dao.database;
                roomDatabase3.beginTransaction();
                try {
                    Cursor cursor3 = DBUtil.query(roomDatabase3, this.query, false);
                    try {
                        // The count starts at 0, so a query with no rows reports zero. Otherwise
                        // column 0 of the first row is used; for example, a SELECT COUNT(*)
                        // yielding 5 returns 5, and a NULL in that column also reads as 0 through
                        // getInt.
                        Integer count = Integer.valueOf(0);
                        if (cursor3.moveToFirst()) {
                            count = Integer.valueOf(cursor3.getInt(0));
                        }
                        roomDatabase3.setTransactionSuccessful();
                        return count;
                    } finally {
                        cursor3.close();
                    }
                } finally {
                    roomDatabase3.endTransaction();
                }
            // Mode 3 and the default branch behave exactly like mode 2: they take the first int
            // column of the first row, or 0 when there is no row.
            case 3:
                RoomDatabase roomDatabase4 = this.dao.database;
                roomDatabase4.beginTransaction();
                try {
                    Cursor cursor4 = DBUtil.query(roomDatabase4, this.query, false);
                    try {
                        Integer count2 = Integer.valueOf(0);
                        if (cursor4.moveToFirst()) {
                            Integer value = Integer.valueOf(cursor4.getInt(0));
                            count2 = value;
                        }
                        roomDatabase4.setTransactionSuccessful();
                        return count2;
                    } finally {
                        cursor4.close();
                    }
                } finally {
                    roomDatabase4.endTransaction();
                }
            default:
                RoomDatabase roomDatabase5 = this.dao.database;
                roomDatabase5.beginTransaction();
                try {
                    Cursor cursor5 = DBUtil.query(roomDatabase5, this.query, false);
                    try {
                        Integer count3 = Integer.valueOf(0);
                        if (cursor5.moveToFirst()) {
                            Integer value2 = Integer.valueOf(cursor5.getInt(0));
                            count3 = value2;
                        }
                        roomDatabase5.setTransactionSuccessful();
                        return count3;
                    } finally {
                        cursor5.close();
                    }
                } finally {
                    roomDatabase5.endTransaction();
                }
        }
    }
}
