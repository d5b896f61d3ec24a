/*
 * Performs one write of a MessageEntity inside its own Room transaction, with the mode set at
 * construction choosing the operation. Modes 0 and 1 insert through two different insert adapters
 * of MessageStore and return the new row id as a Long. Any other mode passes the entity to
 * deleteOrUpdateAdapter.handle and returns its int result.
 */
package app.flow2;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class MessageInsertCallable implements Callable<Object> {
    public final MessageStore dao;
    public final MessageEntity entity;
    public final int switchingField;

    public MessageInsertCallable(MessageStore messageStore, MessageEntity messageEntity, int mode) {
        this.switchingField = mode;
        this.dao = messageStore;
        this.entity = messageEntity;
    }

    @Override
    public final Object call() {
        switch (this.switchingField) {
            case 0:
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    Long rowId = Long.valueOf(this.dao.insertAdapter.insertAndReturnId(this.entity));
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    // endTransaction in finally rolls the write back if setTransactionSuccessful
                    // was never reached, for example when the insert throws, and the exception
                    // then propagates to the caller.
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomDatabase roomDatabase2 = this.dao.database;
                roomDatabase2.beginTransaction();
                try {
                    Long rowId2 = Long.valueOf(this.dao.secondInsertAdapter.insertAndReturnId(this.entity));
                    roomDatabase2.setTransactionSuccessful();
                    return rowId2;
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                RoomDatabase roomDatabase3 = this.dao.database;
                roomDatabase3.beginTransaction();
                try {
                    // handle reports how many rows the adapter deleted or updated, for example 0
                    // when no row matches the entity; autoboxing returns it as an Integer.
                    int handle = this.dao.deleteOrUpdateAdapter.handle(this.entity);
                    roomDatabase3.setTransactionSuccessful();
                    return handle;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
