package us.zoom.proguard;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

/** Builds what chat rows show of a contact. */
public class ChatShortcutHelper {

    /** The contact's picture when it has one, else the no-avatar image, named for the contact. */
    public static AvatarView.AvatarOptions buildAvatarOptions(ZmBuddyMetaInfo buddy) {
        return new AvatarView.AvatarOptions(0, true)
                .setPlaceholder(R.drawable.zm_no_avatar, buddy.getScreenName())
                .setPath(buddy.getLocalPicturePath());
    }
}
