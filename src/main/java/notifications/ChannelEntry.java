/*
 * Holds one channel's fields, all final, and converts them between the system NotificationChannel,
 * a JSON map with id, name, description and importance keys, and elements of an XML resource. The
 * channel store saves the JSON form, so fromJson must keep reading the key names toJsonValue
 * writes.
 */
package notifications;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.urbanairship.UALog;

import json.JsonException;
import json.JsonMap;
import json.JsonValue;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A notification channel as the app keeps it: id, name, description and importance. It is read
 * from the system's channel, from its stored JSON or from the app's XML of default channels, and
 * turned back into a system channel.
 */
public final class ChannelEntry {
    public final String channelId;
    public final String name;
    public final String description;
    public final int importance;

    public ChannelEntry(String channelId, String name, String description, int importance) {
        this.channelId = channelId;
        this.name = name;
        this.description = description;
        this.importance = importance;
    }

    public ChannelEntry(NotificationChannel channel) {
        // getName returns a CharSequence that may be null, so it becomes a String only when
        // present.
        this(channel.getId(), channel.getName() == null ? null : channel.getName().toString(),
                channel.getDescription(), channel.getImportance());
    }

    public NotificationChannel toChannel() {
        // This constructor takes no description, so the description is set on the channel
        // afterwards.
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        return channel;
    }

    public JsonValue toJsonValue() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", channelId);
        map.put("name", name);
        map.put("description", description);
        map.put("importance", importance);
        try {
            // wrap declares a checked JsonException, so it is rethrown unchecked and callers need
            // not catch it.
            return JsonValue.wrap(map);
        } catch (JsonException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stored entry; id and name are required, importance defaults to 3 (default importance). */
    public static ChannelEntry fromJson(JsonValue json) throws JsonException {
        JsonMap map = json.requireMap();
        String id = map.require("id").requireString();
        String name = map.require("name").requireString();
        return new ChannelEntry(id, name, map.opt("description").getString(), map.opt("importance").asInt(3));
    }

    /**
     * The default channels in the XML resource: each {@code <NotificationChannel>} element with
     * id, name and optional description and importance attributes. Elements without id or name are
     * skipped; a resource that is missing or can't be read gives none.
     */
    public static List<ChannelEntry> loadDefaults(int xmlResId, Context context) {
        List<ChannelEntry> entries = new ArrayList<>();
        XmlResourceParser parser;
        // The resource lookup is kept apart from parsing, so the finally below only closes a
        // parser that was actually opened.
        try {
            parser = context.getResources().getXml(xmlResId);
        } catch (Resources.NotFoundException e) {
            UALog.e(e, "Unable to load notification channels.");
            return entries;
        }
        try {
            int event;
            // next() advances one pull event at a time until the end of the document, so elements
            // at any depth are visited.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only start tags named NotificationChannel count; end tags, text and other
                // elements, the enclosing root among them, are passed over.
                if (event != XmlPullParser.START_TAG || !"NotificationChannel".equals(parser.getName())) {
                    continue;
                }
                String id = parser.getAttributeValue(null, "id");
                String name = parser.getAttributeValue(null, "name");
                if (id == null || name == null) {
                    UALog.e("Notification channel is missing an id or name.");
                    continue;
                }
                // Attributes are read with no namespace; an absent one gives null, or 3 for
                // importance. For example, <NotificationChannel id="a" name="A"/> yields
                // importance 3 and a null description.
                entries.add(new ChannelEntry(id, name, parser.getAttributeValue(null, "description"),
                        parser.getAttributeIntValue(null, "importance", 3)));
            }
        } catch (Exception e) {
            // A failure ends the walk but keeps the entries already added, so a document broken
            // halfway still gives its earlier channels.
            UALog.e(e, "Unable to parse notification channels.");
        } finally {
            parser.close();
        }
        return entries;
    }
}
