// Stand-in for ExoPlayer's BaseUrlExclusionList (an AAR): a orders base URLs by priority (lower
// first), then by service location.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

public final class BaseUrlExclusionList {
    private BaseUrlExclusionList() {
    }

    public static int a(BaseUrl a, BaseUrl b) {
        int c = Integer.compare(a.priority, b.priority);
        return c != 0 ? c : a.serviceLocation.compareTo(b.serviceLocation);
    }
}
