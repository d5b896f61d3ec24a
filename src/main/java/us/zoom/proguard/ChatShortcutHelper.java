/*
 * Static helpers for chat rows: avatar options for a contact, classification label colours, and
 * the picture of the chat app behind a menu entry. The colour lookup scans a small table that maps
 * colour values to resource pairs. The picture lookup goes from the menu entry's robot JID to that
 * buddy's local picture through the messenger.
 */
package us.zoom.proguard;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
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

    /** The classification colours the server gives, each with its label colour and the one on a highlighted row. */
    private static final int[][] CLASSIFICATION_COLORS = {
            {0xFFFFFFFF, R.color.zm_classification_white, R.color.zm_classification_white_highlight},
            {0xFF00A85B, R.color.zm_classification_green, R.color.zm_classification_green_highlight},
            {0xFFFFBF39, R.color.zm_classification_yellow, R.color.zm_classification_yellow_highlight},
            {0xFFE02828, R.color.zm_classification_red, R.color.zm_classification_red_highlight},
    };

    /** The colour resource of a classification label of the given colour; an unknown colour takes white's. */
    public static int getClassificationColorRes(int color, boolean isHighlight) {
        // Row 0 is the fallback, so a colour that matches no row, such as 0, gives the white row's
        // resources.
        int[] match = CLASSIFICATION_COLORS[0];
        for (int[] entry : CLASSIFICATION_COLORS) {
            // The first equal entry wins, and the int must match exactly.
            if (entry[0] == color) {
                match = entry;
                break;
            }
        }
        return isHighlight ? match[2] : match[1];
    }

    /** The local picture of the chat app that gives a menu entry; empty when it has none. */
    public static String getShortcutPicture(MessengerInstance inst, Object item) {
        // Anything that is not a MenuItemModel, or a null instance, gives ""; so do a signed-out
        // messenger, an unknown robot and a robot without a picture.
        if (!(item instanceof MenuItemModel) || inst == null) {
            return "";
        }
        ZoomMessenger messenger = inst.getZoomMessenger();
        ZoomBuddy robot = messenger == null ? null : messenger.getBuddyWithJID(((MenuItemModel) item).robotJid);
        String path = robot == null ? null : robot.getLocalPicturePath();
        return path == null ? "" : path;
    }
}
