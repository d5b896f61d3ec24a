/*
 * Shows an avatar image chosen from an AvatarOptions: a local file when its path names an existing
 * file, else the options' placeholder resource, else nothing. The options are kept for
 * getAvatarOptions, and their name becomes the content description. An external badge can be drawn
 * over the image as the view's foreground.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A contact's or a group's picture: the local picture when there is one, else the placeholder of
 * its options. The name goes to the content description.
 */
public class AvatarView extends ImageView {

    /** What an avatar shows. */
    public static class AvatarOptions {
        private final int bgColorSeed;
        private final boolean round;
        /**
         * 0 means no placeholder; setAvatarOptions then clears the image.
         */
        private int placeholderRes;
        private String name;
        private String path;

        public AvatarOptions(int bgColorSeed, boolean round) {
            this.bgColorSeed = bgColorSeed;
            this.round = round;
        }

        /** The image shown when there is no picture, and the name it stands for. */
        public AvatarOptions setPlaceholder(int placeholderRes, String name) {
            this.placeholderRes = placeholderRes;
            this.name = name;
            return this;
        }

        /**
         * The setters return the same options, so calls can be chained.
         */
        public AvatarOptions setPath(String path) {
            this.path = path;
            return this;
        }

        public int getPlaceholderRes() {
            return placeholderRes;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public boolean isRound() {
            return round;
        }

        public int getBgColorSeed() {
            return bgColorSeed;
        }
    }

    private AvatarOptions avatarOptions;
    private boolean externalUser;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatarOptions(AvatarOptions options) {
        avatarOptions = options;
        // Null options clear both the image and the description, so nothing of the previous avatar
        // remains.
        if (options == null) {
            setImageDrawable(null);
            setContentDescription(null);
            return;
        }
        // isFile is false for a missing path or a directory. So a path naming a removed file, with
        // a non-zero placeholderRes, shows the placeholder.
        if (options.getPath() != null && new java.io.File(options.getPath()).isFile()) {
            setImageURI(android.net.Uri.fromFile(new java.io.File(options.getPath())));
        } else if (options.getPlaceholderRes() != 0) {
            setImageResource(options.getPlaceholderRes());
        } else {
            setImageDrawable(null);
        }
        setContentDescription(options.getName());
    }

    /** Marks the avatar of a contact from outside the account with a badge. */
    public void setIsExternalUser(boolean external) {
        externalUser = external;
        // The badge is the view's foreground, drawn over whatever image is shown; false removes
        // it.
        setForeground(external ? getContext().getDrawable(us.zoom.videomeetings.R.drawable.zm_ic_external_badge) : null);
    }

    public boolean isExternalUser() {
        return externalUser;
    }

    public AvatarOptions getAvatarOptions() {
        return avatarOptions;
    }
}
