/*
 * Gathers the channel's shared parts in one mutable holder. The listeners, picker holder, executor
 * and logger are fixed; the current helper and the picker can be replaced in place.
 */
package app.adapter;

import channel.ChannelHolder;
import channel.ListenerState;
import channel.PickerHolder;

import java.util.concurrent.Executor;

import rpc.ChannelLogger;
import rpc.SubchannelPicker;

/**
 * A channel as its helpers see it: its state listeners, the executor they are told on, the helper
 * now in charge, the picker in use and its log.
 */
public final class Host {
    public final ListenerState listeners = new ListenerState();
    public final Executor executor;
    public final PickerHolder pickerHolder = new PickerHolder();
    public final ChannelLogger logger;
    /**
     * current and picker start null until they are assigned.
     */
    public ChannelHolder current;
    public SubchannelPicker picker;

    public Host(Executor executor, ChannelLogger logger) {
        this.executor = executor;
        this.logger = logger;
    }
}
