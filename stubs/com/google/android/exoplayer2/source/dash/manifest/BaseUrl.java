// Stand-in for ExoPlayer's BaseUrl (an AAR): a DASH base URL with its service location and priority.
package com.google.android.exoplayer2.source.dash.manifest;

public final class BaseUrl {
    public final String url;
    public final String serviceLocation;
    public final int priority;

    public BaseUrl(String url, String serviceLocation, int priority) {
        this.url = url;
        this.serviceLocation = serviceLocation;
        this.priority = priority;
    }
}
