/*
 * Owns the messages table, keyed by chat_id plus message_id. The constructor creates the table if
 * it is absent, then builds two insert adapters that differ only in their conflict verb, one
 * update adapter and four status statements. readEntity maps a cursor row back to a MessageEntity
 * by column name. The bind helpers turn a null into SQL NULL and a Boolean into 1 or 0.
 */
package app.flow2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;

/**
 * The chat's messages table (MessageEntity rows, keyed by chat and message id) and its Room-style
 * adapters and shared statements, which MessageInsertCallable, MessageQueryCallable and
 * MessageUpdateCallable run in transactions.
 */
public class MessageStore {
    public final RoomDatabase database;
    /** Writes a row, replacing the stored one of the same chat and message id. */
    public final EntityInsertionAdapter<MessageEntity> insertAdapter;
    /** Writes a row only when none of the same chat and message id is stored (-1 otherwise). */
    public final EntityInsertionAdapter<MessageEntity> secondInsertAdapter;
    /** Updates the stored row of the entity's chat and message id; gives the rows changed. */
    public final EntityDeletionOrUpdateAdapter<MessageEntity> deleteOrUpdateAdapter;
    public final SharedSQLiteStatement updateStatusByConversation;
    public final SharedSQLiteStatement updateStatusByAcknowledgementKey;
    public final SharedSQLiteStatement updateReadStatusByConversation;
    public final SharedSQLiteStatement updateReadStatusByServerTime;

    public MessageStore(RoomDatabase database) {
        this.database = database;
        // Runs in the constructor on the writable database, so building a store opens the
        // database. IF NOT EXISTS makes repeated construction harmless, but an existing table
        // keeps its old columns.
        database.getOpenHelper().getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS messages ("
                + "conversation_id TEXT, chat_id TEXT NOT NULL, message_id TEXT NOT NULL, acknowledgement_key TEXT, "
                + "message_uid TEXT, message_type TEXT, status TEXT, read_status INTEGER, is_typing INTEGER, "
                + "server_time INTEGER NOT NULL, client_time INTEGER NOT NULL, previous_message_time INTEGER NOT NULL, "
                + "PRIMARY KEY (chat_id, message_id))");
        // The two adapters share one SQL text apart from the verb. On a duplicate chat and message
        // id, OR REPLACE swaps in the new row, while OR IGNORE keeps the stored one.
        this.insertAdapter = new InsertAdapter(database, "INSERT OR REPLACE");
        this.secondInsertAdapter = new InsertAdapter(database, "INSERT OR IGNORE");
        this.deleteOrUpdateAdapter = new UpdateAdapter(database);
        // The four statements share one class and are told apart only by the index passed, 0 to 3.
        this.updateStatusByConversation = new MessageStatusUpdateQuery(database, 0);
        this.updateStatusByAcknowledgementKey = new MessageStatusUpdateQuery(database, 1);
        this.updateReadStatusByConversation = new MessageStatusUpdateQuery(database, 2);
        this.updateReadStatusByServerTime = new MessageStatusUpdateQuery(database, 3);
    }

    /** Makes the entity of the cursor's current row (a row of all the table's columns). */
    public static MessageEntity readEntity(MessageStore store, Cursor cursor) {
        return new MessageEntity(
                string(cursor, "conversation_id"),
                string(cursor, "chat_id"),
                string(cursor, "message_id"),
                string(cursor, "acknowledgement_key"),
                string(cursor, "message_uid"),
                string(cursor, "message_type"),
                string(cursor, "status"),
                flag(cursor, "read_status"),
                flag(cursor, "is_typing"),
                new MessageEntity.Time(
                        cursor.getLong(cursor.getColumnIndexOrThrow("server_time")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("client_time")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("previous_message_time"))));
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Checks isNull first, so a NULL column always maps to null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Boolean flag(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Three-way: NULL gives null, 0 gives false, and any other integer gives true, so 2 reads
        // as true.
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    private static void bind(SupportSQLiteStatement statement, int index, String value) {
        // A null string is bound with bindNull, since the platform's bindString throws on null.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bind(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            // true binds 1 and false binds 0, which flag reads back as true and false.
            statement.bindLong(index, value ? 1 : 0);
        }
    }

    /** Binds the entity's columns other than its key (chat and message id) from index. */
    private static void bindValues(SupportSQLiteStatement statement, int index, MessageEntity entity) {
        bind(statement, index, entity.getConversationId());
        bind(statement, index + 1, entity.getAcknowledgementKey());
        bind(statement, index + 2, entity.getMessageUid());
        bind(statement, index + 3, entity.getMessageType());
        bind(statement, index + 4, entity.getStatus());
        bind(statement, index + 5, entity.getReadStatus());
        bind(statement, index + 6, entity.isTyping());
        // Times go in through bindLong directly, so getTime must not be null.
        statement.bindLong(index + 7, entity.getTime().getServerTime());
        statement.bindLong(index + 8, entity.getTime().getClientTime());
        statement.bindLong(index + 9, entity.getTime().getPreviousMessageTime());
    }

    /**
     * Keeps one SharedSQLiteStatement per adapter, with its SQL built from the verb. acquire and
     * release let the compiled statement be reused across calls.
     */
    private static final class InsertAdapter extends EntityInsertionAdapter<MessageEntity> {
        private final SharedSQLiteStatement statement;

        InsertAdapter(RoomDatabase database, final String verb) {
            this.statement = new SharedSQLiteStatement(database) {
                @Override
                protected String createQuery() {
                    return verb + " INTO messages (chat_id, message_id, conversation_id, acknowledgement_key, message_uid, "
                            + "message_type, status, read_status, is_typing, server_time, client_time, previous_message_time) "
                            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                }
            };
        }

        @Override
        public void insert(MessageEntity entity) {
            insertAndReturnId(entity);
        }

        @Override
        public long insertAndReturnId(MessageEntity entity) {
            // The finally always releases the statement, even when binding or executing throws, so
            // later calls can acquire it again.
            SupportSQLiteStatement compiled = statement.acquire();
            try {
                // The key binds with bindString, so a null chat or message id throws here, before
                // the insert runs.
                compiled.bindString(1, entity.getChatId());
                compiled.bindString(2, entity.getMessageId());
                bindValues(compiled, 3, entity);
                // Runs in whatever transaction the caller has open, since this adapter opens none
                // itself.
                return compiled.executeInsert();
            } finally {
                statement.release(compiled);
            }
        }
    }

    /**
     * OR ABORT aborts only this statement on a constraint violation.
     */
    private static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<MessageEntity> {
        private final SharedSQLiteStatement statement;

        UpdateAdapter(RoomDatabase database) {
            this.statement = new SharedSQLiteStatement(database) {
                @Override
                protected String createQuery() {
                    return "UPDATE OR ABORT messages SET conversation_id = ?, acknowledgement_key = ?, message_uid = ?, "
                            + "message_type = ?, status = ?, read_status = ?, is_typing = ?, server_time = ?, client_time = ?, "
                            + "previous_message_time = ? WHERE chat_id = ? AND message_id = ?";
                }
            };
        }

        @Override
        public int handle(MessageEntity entity) {
            SupportSQLiteStatement compiled = statement.acquire();
            try {
                bindValues(compiled, 1, entity);
                compiled.bindString(11, entity.getChatId());
                compiled.bindString(12, entity.getMessageId());
                // Gives the number of rows changed: 1 when the key exists and 0 when it does not,
                // since the key is the primary key.
                return compiled.executeUpdateDelete();
            } finally {
                statement.release(compiled);
            }
        }
    }
}
