/*
 * A process-wide registry from interface classes to implementations, plus a router that hands
 * module messages to one of two registered services. All state lives in one concurrent map, so
 * registering and looking up may happen on any thread. A lookup before registration gives null.
 */
package us.zoom.proguard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the module that serves an interface; each module registers its services when it starts. */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    /**
     * Keyed by the exact class given, so a service registered under an interface is not found by
     * its implementing class.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public <T> void registerService(Class<T> type, T service) {
        // Null means unregister, since ConcurrentHashMap rejects null values.
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }

    public <T> T getService(Class<T> type) {
        // Class.cast lets null through, so a missing service returns null instead of throwing.
        return type.cast(services.get(type));
    }

    /** The same as getService. */
    public <T> T get(Class<T> type) {
        return getService(type);
    }

    /**
     * Hands a message to the module it is for: the in-meeting apps module's service, or the chat
     * module's; a message for a module with no registered service is dropped. Whether it reached one.
     */
    public <T> boolean sendMessage(MessageListener<T> message) {
        if (message == null) {
            return false;
        }
        // Modules are compared by enum ordinal, so the numbers senders use follow the enum's
        // declaration order.
        if (message.getModule() == us.zoom.module.ZmModules.MODULE_ZAPP_INTERNAL.ordinal()) {
            us.zoom.module.api.zapp.internal.IZmZappInternalService zapp =
                    getService(us.zoom.module.api.zapp.internal.IZmZappInternalService.class);
            if (zapp != null) {
                zapp.onMessageReceived(message);
                return true;
            }
        } else if (message.getModule() == us.zoom.module.ZmModules.MODULE_CHAT.ordinal()) {
            us.zoom.module.api.chat.IIMChatService chat = getService(us.zoom.module.api.chat.IIMChatService.class);
            if (chat != null) {
                chat.onMessageReceived(message);
                return true;
            }
        }
        return false;
    }
}
