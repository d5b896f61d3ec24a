/*
 * Abstract ellipsizing text view that passes all text set through its two-argument setText through
 * an EmojiHelper chosen by the subclass, so image emoji are sized to the text size. The view
 * registers a listener with that helper on attach and removes it on detach. When an emoji package
 * finishes installing, the listener formats the current text again. The listener holds the view
 * only through a weak reference.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import us.zoom.core.interfaces.emoji.IEmojiPackageInstallListener;
import us.zoom.proguard.EmojiHelper;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;

public abstract class ZMSimpleEmojiTextView extends ZMEllipsisTextView {
    public ZMSimpleEmojiTextView(Context context) {
        super(context);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called on every attach, detach and setText through the override below, and also by the
     * install listener. It must return a non-null helper.
     */
    protected abstract EmojiHelper getCommonEmojiHelper();


    /**
     * One listener instance per view, so the instance removed on detach is the same one added on
     * attach.
     */
    EmojiPackageListener emojiListener = new EmojiPackageListener(this);

    @Override
    protected void onAttachedToWindow() {
        EmojiHelper emojiHelper = getCommonEmojiHelper();
        emojiHelper.addListener(emojiListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EmojiHelper emojiHelper = getCommonEmojiHelper();
        emojiHelper.removeListener(emojiListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Text is formatted with the flag false here. The install callback formats with true.
        super.setText(getCommonEmojiHelper().formatImgEmojiSize(getTextSize(), text, false), type);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public static class EmojiPackageListener implements IEmojiPackageInstallListener {
        /**
         * A weak reference lets a view that is no longer in use be collected while the helper
         * still holds this listener.
         */
        public WeakReference<ZMSimpleEmojiTextView> viewRef;

        public EmojiPackageListener(ZMSimpleEmojiTextView textView) {
            this.viewRef = new WeakReference<>(textView);
        }

        public WeakReference<ZMSimpleEmojiTextView> getViewRef() {
            return viewRef;
        }

        @Override
        public void onEmojiPkgInstalled() {
            ZMSimpleEmojiTextView view = viewRef.get();
            // Once the view has been collected, the callback does nothing.
            if (view == null) {
                return;
            }

            CharSequence cs = view.getText();
            // TextView.setText(CharSequence) goes through the overridden setText above. The text
            // formatted here with true is therefore formatted again with false before it is shown.
            view.setText(view.getCommonEmojiHelper().formatImgEmojiSize(view.getTextSize(), cs, true));
        }

        @Override
        public void onEmojiPkgDownload() {

        }

        @Override
        public void onEmojiPkgDownloadFailed() {

        }


    }
 }
