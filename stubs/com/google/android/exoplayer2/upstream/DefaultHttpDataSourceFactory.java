// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (an AAR): where a source's data comes
// from over HTTP, with the user agent sent; this stand-in opens no connection.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {
    public final String userAgent;
    public final DefaultBandwidthMeter listener;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this(userAgent, null);
    }

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
