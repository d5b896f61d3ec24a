// Stand-in for com.google.common.util.concurrent.e0_2, an obfuscated class shipped inside a
// library's AAR: a task that runs one of several jobs chosen by kind. Only the kinds the code
// uses are here; add others as they are needed.
package com.google.common.util.concurrent;

import socket.SocketClient;
import socket.SocketRequest;

public final class e0_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public e0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // Sends a request on its socket client.
                ((SocketClient) first).send((SocketRequest) second);
                return;
            default:
                throw new IllegalStateException("No task of kind " + kind);
        }
    }
}
