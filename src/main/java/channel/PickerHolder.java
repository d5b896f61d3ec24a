/*
 * Publishes the current picker and bumps the version under the holder's monitor.
 */
package channel;

import rpc.SubchannelPicker;

/** The picker that calls waiting for a connection use; each new picker raises the version. */
public final class PickerHolder {
    public volatile SubchannelPicker picker;
    public volatile int version;

    public synchronized void setPicker(SubchannelPicker picker) {
        this.picker = picker;
        version++;
        // Wakes the threads waiting on this holder so they re-read the picker and version.
        notifyAll();
    }
}
