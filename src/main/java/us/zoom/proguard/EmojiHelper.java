/*
 * Sends emoji-package events out to registered listeners and resizes the ImageSpan drawables in a
 * text to a square of the text size. The installed flag turns true on the install event, and
 * nothing here sets it back.
 */
package us.zoom.proguard;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.interfaces.emoji.IEmojiPackageInstallListener;

/**
 * Keeps the listeners of the emoji package and sizes the image emojis of a text to its text size.
 * Each module (chat, meeting) has its own helper.
 */
public class EmojiHelper {

    /**
     * Copy-on-write iteration works on a snapshot, so a listener may add or remove listeners
     * inside a callback without a ConcurrentModificationException.
     */
    private final List<IEmojiPackageInstallListener> listeners = new CopyOnWriteArrayList<>();
    private boolean packageInstalled;

    public void addListener(IEmojiPackageInstallListener listener) {
        // Null and an already-added listener are ignored, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IEmojiPackageInstallListener listener) {
        listeners.remove(listener);
    }

    public boolean isEmojiInstalled() {
        return packageInstalled;
    }

    /** The package's download started. */
    public void onEmojiPkgDownload() {
        for (IEmojiPackageInstallListener listener : listeners) {
            listener.onEmojiPkgDownload();
        }
    }

    public void onEmojiPkgDownloadFailed() {
        for (IEmojiPackageInstallListener listener : listeners) {
            listener.onEmojiPkgDownloadFailed();
        }
    }

    public void onEmojiPkgInstalled() {
        // Set before notifying, so a listener that asks isEmojiInstalled inside its callback sees
        // true.
        packageInstalled = true;
        for (IEmojiPackageInstallListener listener : listeners) {
            listener.onEmojiPkgInstalled();
        }
    }

    /**
     * Gives the text with each image emoji's bounds set to a square of the text size. Text with no
     * image emoji comes back as it was. With force, the emojis get fresh bounds even where they
     * have the size already.
     */
    public CharSequence formatImgEmojiSize(float textSize, CharSequence text, boolean force) {
        if (!(text instanceof Spanned)) {
            return text;
        }
        Spanned spanned = (Spanned) text;
        ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        if (spans.length == 0) {
            return text;
        }
        // Example: textSize 15.6 rounds to 16, so each drawable gets bounds 0,0,16,16. One that is
        // already 16 by 16 is left alone unless force is set.
        int size = Math.round(textSize);
        // The builder copies the text and its spans; the bounds are set on the drawables the spans
        // hand back.
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        for (ImageSpan span : spans) {
            Drawable drawable = span.getDrawable();
            if (drawable == null) {
                continue;
            }
            if (force || drawable.getBounds().width() != size || drawable.getBounds().height() != size) {
                drawable.setBounds(0, 0, size, size);
            }
        }
        return result;
    }
}
