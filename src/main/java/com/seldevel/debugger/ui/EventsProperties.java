/*
 * Immutable value holding a packed pixel offset and two flags, with equality, hashing and a
 * readable form built from all three fields. Equality compares the offset through
 * PixelValue.areEqual, and toString renders it with PixelValue.toDisplayString.
 */
package com.seldevel.debugger.ui;

import units.PixelValue;

import util.ApplicationHolder;

public final class EventsProperties {
    public final boolean anchorToStart;
    public final boolean drawTop;
    public final long positionOffset;

    public EventsProperties(long positionOffset, boolean anchorToStart, boolean drawTop) {
        this.positionOffset = positionOffset;
        this.anchorToStart = anchorToStart;
        this.drawTop = drawTop;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EventsProperties) {
                EventsProperties eventsProperties = (EventsProperties) obj;
                if (PixelValue.areEqual(this.positionOffset, eventsProperties.positionOffset) && this.anchorToStart == eventsProperties.anchorToStart && this.drawTop == eventsProperties.drawTop) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier mix; for an offset hash h, with anchorToStart true and drawTop
        // false, the result is (h*31 + 1)*31 + 0.
        return (this.drawTop ? 1 : 0) + (((this.anchorToStart ? 1 : 0) + (Long.hashCode(this.positionOffset) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String str = PixelValue.toDisplayString(this.positionOffset);
        boolean anchor = this.anchorToStart;
        boolean top = this.drawTop;
        StringBuilder sb = new StringBuilder("EventsProperties(positionOffset=");
        sb.append(str);
        sb.append(", anchorToStart=");
        sb.append(anchor);
        sb.append(", drawTop=");
        // ApplicationHolder.finish receives the closing parenthesis, the builder and drawTop to
        // complete the text.
        return ApplicationHolder.finish(")", sb, top);
    }
}
