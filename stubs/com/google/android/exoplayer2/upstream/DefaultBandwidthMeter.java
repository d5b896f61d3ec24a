// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (an AAR): the bandwidth estimate; this
// stand-in measures nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
