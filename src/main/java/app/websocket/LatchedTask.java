/*
 * Runs one blocking job of a PexConnection's socket handler and signals a shared CountDownLatch
 * when that job ends. A taskType of 0 runs the read job, and any other value dispatches callbacks.
 * Each task counts the latch down once on every path, so a thread awaiting the latch gets one
 * count per task whether the job returns or throws.
 */
package app.websocket;

import android.util.Log;

import com.zoho.messenger.api.WebSocketKeepAliveWorker;

import java.util.concurrent.CountDownLatch;

import sessions.PexConnection;

public final class LatchedTask implements Runnable {
    public final PexConnection connection;
    public final CountDownLatch latch;
    public final int taskType;

    public LatchedTask(WebSocketKeepAliveWorker worker, PexConnection _connectionTask, CountDownLatch _latch, int i) {
        this.taskType = i;
        this.connection = _connectionTask;
        this.latch = _latch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                PexConnection connectionTask = this.connection;
                CountDownLatch latch2 = this.latch;
                try {
                    Log.d("WMS", "Reading Task started on thread: " + Thread.currentThread().getName());
                    connectionTask.client.socketHandler.read();
                    Log.d("WMS", "Reading Task finished.");
                } catch (Throwable throwable) {
                    try {
                        Log.d("WMS", Log.getStackTraceString(throwable));
                    } catch (Throwable th2) {
                        latch2.countDown();
                        Log.d("WMS", "Latch count decremented by Reading Task.");
                        throw th2;
                    }
                }
                latch2.countDown();
                Log.d("WMS", "Latch count decremented by Reading Task.");
                return;
            }
            // Mirrors case 0 with callback dispatch in place of reading, and the same catch
            // structure keeps it to a single countDown on every path.
            default: {
                PexConnection connectionTask = this.connection;
                CountDownLatch latch3 = this.latch;
                try {
                    Log.d("WMS", "Callback Task started on thread: " + Thread.currentThread().getName());
                    connectionTask.client.socketHandler.dispatchCallbacks();
                    Log.d("WMS", "Callback Task finished.");
                } catch (Throwable th) {
                    try {
                        Log.d("WMS", Log.getStackTraceString(th));
                    } catch (Throwable th2) {
                        latch3.countDown();
                        Log.d("WMS", "Latch count decremented by Callback Task.");
                        throw th2;
                    }
                }
                latch3.countDown();
                Log.d("WMS", "Latch count decremented by Callback Task.");
                return;
            }
        }
    }
}
