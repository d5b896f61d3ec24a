// Stand-in for Compose foundation's platform cancellation exception (an AAR, under a short package
// name): a CancellationException with its message and no stack trace, cheap to throw when a gesture
// ends. The int is the shrunk constructor's mask of defaulted arguments; the message is always given.
package cancellation;

import java.util.concurrent.CancellationException;

public class MessageCancellation extends CancellationException {
    public MessageCancellation(String message, int defaults) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
