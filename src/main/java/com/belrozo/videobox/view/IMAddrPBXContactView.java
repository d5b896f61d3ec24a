/*
 * Fills one row of a PBX SMS contact list from a PBXMessageContact. It hides the status and
 * secondary icons inherited from IMAddrBaseView and shows the contact's screen name. The avatar is
 * built from the contact's buddy record when it has one, and is otherwise a generic no-avatar
 * placeholder. A caller creates the view once and calls setContactItem each time a contact is
 * bound to it.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.view.sip.sms.PBXMessageContact;

import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.ChatShortcutHelper;
import us.zoom.proguard.ZoomChatModule;
import us.zoom.videomeetings.R;

/**
 * 这是给PBX短信通讯录使用的
 */
public class IMAddrPBXContactView extends IMAddrBaseView {
    public IMAddrPBXContactView(Context context) {
        super(context, ZoomChatModule.getNavContext(), ChatSessionManager.getInstance());
    }

    public IMAddrPBXContactView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, ZoomChatModule.getNavContext(), ChatSessionManager.getInstance());
    }

    /**
     * contactItem must not be null, because its screen name is read before any check. Every call
     * resets both icons and the avatar, so a reused row keeps nothing from the contact it showed
     * before.
     */
    public void setContactItem(PBXMessageContact contactItem) {
        statusIcon.setVisibility(View.GONE);
        secondaryIcon.setVisibility(View.GONE);
        nameView.setText(contactItem.getScreenName());
        ZmBuddyMetaInfo buddy = contactItem.getItem();
        if (buddy != null) {
            AvatarView.AvatarOptions avatarOptions = ChatShortcutHelper.buildAvatarOptions(buddy);
            avatarView.setAvatarOptions(avatarOptions);
        } else {
            // No buddy record is attached, so the avatar falls back to the stock placeholder
            // drawable.
            avatarView.setAvatarOptions(new AvatarView.AvatarOptions(0, true)
                    .setPlaceholder(R.drawable.zm_no_avatar, null));
        }

    }
}
