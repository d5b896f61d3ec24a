/*
 * Shows one room as a list row: each constructor inflates the row layout and caches its child
 * views in initViews, and bindRoom later fills those views from a room. Every cached view is
 * null-checked before use, so a layout without one of the ids leaves that part of the row blank.
 * The title view is not looked up by id but is created by the session title view, so it exists
 * only when that view does.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.EmojiTextView;
import com.belrozo.videobox.view.ZmSessionBriefInfoTitleView;

import us.zoom.proguard.ZoomChatModule;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;

public class MMXMPPRoomItemView extends LinearLayout {

    private AvatarView avatarView;

    private ZMEllipsisTextView titleView;

    private EmojiTextView messageView;

    private ImageView e2eFlagView;

    private ZmSessionBriefInfoTitleView sessionTitleView;

    public MMXMPPRoomItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.zm_mm_xmpproom_list_item, this);
        avatarView = findViewById(R.id.avatarView);
        sessionTitleView = findViewById(R.id.sessionListItemTitleView);
        if (sessionTitleView != null) {
            // The title view comes from the session title view rather than from the layout, so it
            // stays null when sessionListItemTitleView is absent.
            titleView = sessionTitleView.createTitleViewFrom(ZoomChatModule.getInstance());
        }
        messageView = findViewById(R.id.txtMessage);
        e2eFlagView = findViewById(R.id.imgE2EFlag);
    }

    public MMXMPPRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MMXMPPRoomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void bindRoom(MMZoomXMPPRoom room) {
        if (avatarView != null) {
            // The avatar always shows the room placeholder drawable; nothing from the room is used
            // for the picture.
            avatarView.setAvatarOptions(new AvatarView.AvatarOptions(0, true)
                    .setPlaceholder(R.drawable.zm_ic_avatar_room, null));
        }

        if (titleView != null) {
            titleView.setText(room.getTitle());
        }

        if (messageView != null) {
            long count = room.getCount();
            String owner = room.getOwner();
            // getQuantityString takes an int quantity, so the long count is clamped only for
            // choosing the plural form, while the full long is still passed as the format
            // argument; for a count of 3000000000 the form is picked with Integer.MAX_VALUE but
            // the text shows 3000000000.
            int contactCount = (count > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) count);
            CharSequence text = getContext().getResources()
                    .getQuantityString(R.plurals.zm_xmpproom_des_519218, contactCount, count, owner);
            messageView.setText(text);
        }

        if (e2eFlagView != null) {
            // GONE rather than INVISIBLE, so rows of rooms that are not E2E groups leave no gap
            // where the flag would be.
            e2eFlagView.setVisibility(room.isE2EGroup() ? View.VISIBLE : View.GONE);
        }
    }
}
