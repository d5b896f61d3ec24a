/*
 * Supplies the SQL that Room compiles and then reuses for updates on the messages table. The
 * constructor's mode fixes which statement an instance produces: modes 0 and 1 set status, while
 * mode 2 and any other value set read_status.
 */
package app.flow2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageStatusUpdateQuery extends SharedSQLiteStatement {
    public final int switchingField;

    public MessageStatusUpdateQuery(RoomDatabase roomDatabase, int mode) {
        super(roomDatabase);
        this.switchingField = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.switchingField) {
            case 0:
                return "UPDATE messages SET status = ? WHERE conversation_id = ? AND message_type = ?";
            case 1:
                return "UPDATE messages SET status = ? WHERE acknowledgement_key = ? AND message_type = ?";
            case 2:
                // This statement takes eight parameters. chat_id and conversation_id each appear
                // twice, so binding null to either one disables that test.
                return "UPDATE messages SET read_status = ? WHERE ((? IS NOT NULL AND chat_id = ?) OR (? IS NOT NULL AND conversation_id = ?)) AND status = ? AND (message_uid = ? OR server_time <= ?)";
            default:
                return "UPDATE messages SET read_status = ? WHERE chat_id = ? AND status = ? AND server_time < ?";
        }
    }
}
