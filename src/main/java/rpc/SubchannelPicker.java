package rpc;

/** Chooses the connection each new call goes out on; a channel installs a new one on each state change. */
public interface SubchannelPicker {
}
