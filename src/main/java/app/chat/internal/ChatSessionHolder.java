/*
 * Keeps one lazily created ChatSessionHolder whose four x_2 fields are each built by n_2.b from a
 * provider when that holder is constructed.
 */
package app.chat.internal;

import mi.n_2;
import mi.x_2;

public final class ChatSessionHolder {

    public static ChatSessionHolder instance;

    public static final Object lock = new Object();

    public final x_2 connectionState = n_2.b(SingletonProvider.INSTANCE.getDefaultInstance());

    public final x_2 visibilityState = n_2.b(SingletonProvider.INSTANCE.getSecondaryInstance());

    public final x_2 stateStore = n_2.b(LocalDataSourceProvider.INSTANCE);

    public final x_2 sessionFlow = n_2.b(SingletonProvider.INSTANCE.getKotlinFunctionInstanceImpl());

    /**
     * Every call takes the lock, so two threads racing on the first call still get the same
     * object, and later calls return the stored one.
     */
    public static final ChatSessionHolder getInstance() {
        ChatSessionHolder holder;
        synchronized (lock) {
            holder = ChatSessionHolder.instance;
            if (holder == null) {
                holder = new ChatSessionHolder();
                ChatSessionHolder.instance = holder;
            }
        }
        return holder;
    }
}
