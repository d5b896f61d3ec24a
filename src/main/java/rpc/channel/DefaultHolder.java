/*
 * Shared singleton subclass of CacheFactory that adds no members of its own, exposed as INSTANCE.
 */
package rpc.channel;

import app.ui.support.CacheFactory;

public final class DefaultHolder extends CacheFactory {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
