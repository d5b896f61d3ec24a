/*
 * A named category entry that can sit in search result lists: its name serves as both title and
 * toString, it never matches a query, and its timestamp, priority and match score are all zero.
 */
package com.belrozo.videobox.view.mm;

import java.io.Serializable;

import us.zoom.proguard.SearchItem;

public class MMZoomXMPPRoomCategory implements Serializable, SearchItem {

    /**
     * The fixed version id keeps serialized instances readable while the single name field stays
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String name;

    public MMZoomXMPPRoomCategory(String name) {
        super();

        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean calculateMatchScore(String query) {
        return false;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public long getTimeStamp() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getMatchScore() {
        return 0;
    }

}
