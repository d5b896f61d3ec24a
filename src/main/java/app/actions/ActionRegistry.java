/*
 * Maps action names to ActionEntry records that are loaded from an XML resource and looked up by
 * name. Within this class the map is always read and written under its own lock, and an entry's
 * names list only under that list's lock. A name points to one entry at a time: registering it
 * again moves it to the newer entry and drops it from the older entry's names.
 */
package app.actions;

import text.TextUtils2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.ThemeUtil;

import com.urbanairship.UALog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class ActionRegistry {

    public final HashMap<String, ActionEntry> entries = new HashMap();

    /**
     * Names that TextUtils2 reports as empty return null without taking the lock; any other name
     * is looked up under the map's lock.
     */
    @Nullable
    public final ActionEntry findEntry(String name) {
        if (TextUtils2.isEmpty(name)) {
            return null;
        } else {
            ActionEntry entry;
            synchronized(this.entries) {
                entry = this.entries.get(name);
            }

            return entry;
        }
    }

    /**
     * If parsing throws, the error is logged and nothing is registered; the parser is closed in
     * both cases.
     */
    public final void loadFromXml(int resId, @NonNull Context context) {
        XmlResourceParser parser = context.getResources().getXml(resId);

        List entries;
        try {
            try {
                entries = ThemeUtil.parseActionEntries(parser);
            } catch (IOException | Resources.NotFoundException | NullPointerException | XmlPullParserException e) {
                UALog.e(e, "Failed to parse action entries.");
                entries = new ArrayList();
            }
        } finally {
            parser.close();
        }

        for (ActionEntry entry : (List<ActionEntry>) entries) {
            // Checks a snapshot of the names first, so one empty name rejects the whole entry
            // before any of its names reach the map. Entries registered earlier in this loop stay
            // registered.
            ArrayList<String> names;
            synchronized(entry.names) {
                names = new ArrayList<>(entry.names);
            }

            for (String name : names) {
                if (TextUtils2.isEmpty(name)) {
                    throw new IllegalArgumentException("Unable to register action because one or more of the names was null or empty.");
                }
            }

            synchronized(this.entries) {
                for (String s : names) {
                    if (!TextUtils2.isEmpty(s)) {
                        // Example: registering A with [open, share] and then B with [open] maps
                        // open to B and leaves A's names as [share], with share still mapped to A.
                        ActionEntry existing = this.entries.remove(s);
                        if (existing != null) {
                            synchronized (existing.names) {
                                existing.names.remove(s);
                            }
                        }

                        this.entries.put(s, entry);
                    }
                }
            }
        }
    }

    /**
     * The chat actions waiting for (or given) their results, one map per action keyed by its
     * message's id.
     */
    public static java.util.ArrayList<java.util.Hashtable<Object, app.notify.NotificationData>> cache = new java.util.ArrayList<>();
}
