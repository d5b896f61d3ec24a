/*
 * One RecyclerView adapter serves four row kinds, chosen by the viewType given to the constructor
 * rather than by position. Type 0 shows icon-and-title options, type 1 shows titled sections that
 * each hold a nested four-column grid, type 2 shows tappable text entries, and higher values show
 * a time zone list. Types 0 to 2 read their rows from items. The time zone list reads its rows
 * from the fragment held in owner and keeps the default zone id in items for comparison. Every
 * method switches on the same viewType, so the holder created always matches the cast used when
 * binding.
 */
package app.chat.list;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.x_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.chips.ResourceAdapter;
import app.chat.ui4.ChatInputViewHolder;

import styling.ColorUtil;
import app.ui5.SlotViewHolder;
import app.ui5.TimeZoneFragment;
import app.common.FontManager;
import app.layout.LayoutInflaterUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // Selects the item layout; any value above 2 is the time zone list
    public final int viewType;
    /**
     * For view type 0 this is the callback told of the tapped row (its model), or null. For type 3
     * it is the TimeZoneFragment. SelectableItemClickListener stores the selected entry string here.
     */
    public Object owner;
    public Object items;

    /**
     * Used for types 0 to 2. owner and items start null, which getItemCount reports as zero rows
     * until setData supplies a list.
     */
    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    /** Shows another list of rows (types 0 to 2). */
    public void setData(Object items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Types 0 to 2 count the rows in items, and a null list means an empty list. Type 3 counts
        // the fragment's time zones and expects that list to be non-null.
        switch (this.viewType) {
            case 0:
                ArrayList arrayList = (ArrayList) this.items;
                return arrayList == null ? 0 : arrayList.size();
            case 1:
                ArrayList arrayList2 = (ArrayList) this.items;
                return arrayList2 == null ? 0 : arrayList2.size();
            case 2:
                ArrayList arrayList3 = (ArrayList) this.items;
                return arrayList3 == null ? 0 : arrayList3.size();
            default:
                return ((TimeZoneFragment) this.owner).timeZones.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // A type 0 row gets its views cached and the regular typeface applied once, at
                // creation.
                View f = LayoutInflaterUtil.inflate(viewGroup, 2131558766, viewGroup, false);
                ImageTextViewHolder imageTextViewHolder = new ImageTextViewHolder(f);
                imageTextViewHolder.icon = (ImageView) f.findViewById(2131363444);
                imageTextViewHolder.title = (TextView) f.findViewById(2131363445);
                imageTextViewHolder.title.setTypeface(FontManager.getInstance().regular);
                return imageTextViewHolder;
            case 1:
                View f2 = LayoutInflaterUtil.inflate(viewGroup, 2131558819, viewGroup, false);
                GridViewHolder gridViewHolder = new GridViewHolder(f2);
                gridViewHolder.title = (TextView) f2.findViewById(2131363942);
                gridViewHolder.title.setTypeface(FontManager.getInstance().medium);
                gridViewHolder.recyclerView = (RecyclerView) f2.findViewById(2131363940);
                // The grid manager is created once per holder and reattached on each bind, four
                // columns wide.
                gridViewHolder.layoutManager = new GridLayoutManager(f2.getContext(), 4);
                return gridViewHolder;
            case 2:
                View f3 = LayoutInflaterUtil.inflate(viewGroup, 2131558771, viewGroup, false);
                ChatInputViewHolder chatInputViewHolder = new ChatInputViewHolder(f3);
                chatInputViewHolder.container = (LinearLayout) f3.findViewById(2131363654);
                chatInputViewHolder.label = (TextView) f3.findViewById(2131363653);
                chatInputViewHolder.label.setTypeface(FontManager.getInstance().regular);
                // The label colour comes from a theme attribute and is set only at creation, not
                // on bind.
                chatInputViewHolder.label.setTextColor(ColorUtil.getAttrColor(2130970459, chatInputViewHolder.label.getContext()));
                return chatInputViewHolder;
            default:
                // SlotViewHolder keeps this adapter, and onBindViewHolder reads the default zone
                // id back through holder.adapter.
                return new SlotViewHolder(this, LayoutInflaterUtil.inflate(viewGroup, 2131558821, viewGroup, false));
        }
    }

    /**
     * Time zone mode: rows come from the fragment's timeZones list, so no setData call is needed.
     */
    public MultiTypeAdapter(TimeZoneFragment timeZoneFragment) {
        this.viewType = 3;
        this.owner = timeZoneFragment;
        // Holds the id of the device's current time zone
        this.items = TimeZone.getDefault().getID();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0: {
                ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder) viewHolder;
                com.zoho.livechat.android.models.e_2 option =
                        (com.zoho.livechat.android.models.e_2) ((ArrayList) this.items).get(i);
                imageTextViewHolder.title.setText(option.a);
                imageTextViewHolder.icon.setImageDrawable(LiveChatUtil.changeDrawableColor(imageTextViewHolder.itemView.getContext(), option.b,
                        ColorUtil.getAttrColor(2130970335, imageTextViewHolder.itemView.getContext())));
                // Rows are made tappable only when a callback was supplied in owner; with a null
                // owner no listener is set.
                if ((Function1) this.owner != null) {
                    imageTextViewHolder.itemView.setOnClickListener(new x_2(1, this, imageTextViewHolder));
                }
                return;
            }
            case 1: {
                GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
                com.zoho.livechat.android.models.h section =
                        (com.zoho.livechat.android.models.h) ((ArrayList) this.items).get(i);
                gridViewHolder.title.setText(section.a);
                // A fresh ResourceAdapter is built per bind and given this adapter, the section's
                // a and its b. Its items later read the selection from this adapter's owner.
                ResourceAdapter resourceAdapter = new ResourceAdapter(this, section.a, section.b);
                RecyclerView recyclerView = gridViewHolder.recyclerView;
                recyclerView.setLayoutManager(gridViewHolder.layoutManager);
                recyclerView.setAdapter(resourceAdapter);
                return;
            }
            case 2: {
                ChatInputViewHolder chatInputViewHolder = (ChatInputViewHolder) viewHolder;
                com.zoho.livechat.android.models.b_2 entry =
                        (com.zoho.livechat.android.models.b_2) ((ArrayList) this.items).get(i);
                // Text is the entry's B field followed by its p field in parentheses, such as "X
                // (Y)".
                chatInputViewHolder.label.setText(entry.B + " (" + entry.p + ")");
                chatInputViewHolder.container.setOnClickListener(new x_2(12, this, entry));
                return;
            }
            default: {
                SlotViewHolder slotViewHolder = (SlotViewHolder) viewHolder;
                // Each time zone row is a map with name, id and gmt keys, each read as a string
                // through LiveChatUtil.getString.
                Map map = (Map) ((TimeZoneFragment) this.owner).timeZones.get(i);
                String name = LiveChatUtil.getString(map.get("name"));
                MultiTypeAdapter adapter = slotViewHolder.adapter;
                // The row whose id equals the stored default id, ignoring case, gets its name
                // wrapped in a formatted string resource; all others show the bare name. With a
                // default id of Asia/Tokyo, a row with id asia/tokyo is marked too.
                String text = ((String) adapter.items).equalsIgnoreCase(LiveChatUtil.getString(map.get("id")))
                        ? ((TimeZoneFragment) adapter.owner).getString(2131952682, name) : name;
                slotViewHolder.titleView.setText(text);
                slotViewHolder.subtitleView.setText(LiveChatUtil.getString(map.get("gmt")));
                slotViewHolder.itemView.setOnClickListener(new x_2(20, slotViewHolder, map));
                return;
            }
        }
    }
}
