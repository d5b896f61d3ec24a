/*
 * Frame that keeps the ChatLoadCoroutine and the locals of a suspended parse call, among them a
 * RoomDatabase, a ChatBlock, a string value and an optional flag, and re-enters parse with itself
 * when resumed.
 */
package flags;

import androidx.room.RoomDatabase;
import app.chat.ChatBlock;
import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of ChatLoadCoroutine.parse.
public final class ParseContinuation extends ContinuationImpl {
    public ChatLoadCoroutine loader;
    public String value;
    public ChatBlock presenter;
    public Object raw;
    public RoomDatabase room;
    public int state;
    public boolean optional;
    public final ChatLoadCoroutine owner;

    public ParseContinuation(ChatLoadCoroutine chatLoadCoroutine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatLoadCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is stored in raw, and setting the sign bit of state marks this entry
        // into parse as a resume.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.owner.parse(null, null, null, false, this);
        // The suspension marker is returned as is so the caller keeps waiting; any finished value
        // is wrapped in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
