// Stand-in for an obfuscated holder of Ktor's client (not published under this name): a is the
// timeout capability that every engine supports by default.
package mh;

import io.ktor.client.plugins.HttpTimeout;

public final class S_2 {
    public static final HttpTimeout.Plugin a = HttpTimeout.Plugin;

    private S_2() {
    }
}
