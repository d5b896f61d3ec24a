/*
 * Holds one link preview card as an unchanging entry of the compose box's strip: every value is
 * set once in the constructor and only read back through getters. The strip tells the card apart
 * from images and files by getEntryType, and a delete on the card goes to the listener given here.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A chat app's preview card of a link in the compose box: the app's payload, the card's title,
 * description, icon and fields, and whether the user may delete it.
 */
public class HyperLinkItemEntry implements ItemEntry {

    /** One named value of the card. */
    public static class Field {
        private final String fieldName;
        private final String value;

        public Field(String fieldName, String value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getValue() {
            return value;
        }
    }

    private final String payload;
    private final String title;
    private final String description;
    private final String zoomappId;
    private final String previewId;
    private final String channelId;
    private final Bitmap icon;
    private final List<Field> fields;
    private final boolean deletable;
    private final OnHyperLinkDeleteListener listener;

    public HyperLinkItemEntry(String payload, String title, String description, String zoomappId, String previewId,
            String channelId, Bitmap icon, List<Field> fields, boolean deletable, OnHyperLinkDeleteListener listener) {
        this.payload = payload;
        this.title = title;
        this.description = description;
        this.zoomappId = zoomappId;
        this.previewId = previewId;
        this.channelId = channelId;
        this.icon = icon;
        // The caller's list is kept as it is, not copied, so a later change to that list shows in
        // getFields.
        this.fields = fields;
        // Whether the card offers deletion rests on deletable alone; the listener is stored
        // whatever deletable says.
        this.deletable = deletable;
        this.listener = listener;
    }

    public String getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getZoomappId() {
        return zoomappId;
    }

    public String getPreviewId() {
        return previewId;
    }

    public String getChannelId() {
        return channelId;
    }

    /** The app's icon, or null when the preview has none that could be read. */
    public Bitmap getIcon() {
        return icon;
    }

    public List<Field> getFields() {
        return fields;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public OnHyperLinkDeleteListener getListener() {
        return listener;
    }

    /**
     * Answers its own class, so every link card maps to the same kind of row in the strip, apart
     * from the image rows.
     */
    @Override
    public Class<?> getEntryType() {
        return HyperLinkItemEntry.class;
    }
}
