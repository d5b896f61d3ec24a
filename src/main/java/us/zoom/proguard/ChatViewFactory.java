/*
 * Replaces a layout's ViewStub with a view made in code rather than inflated, keeping the stub's
 * position and layout params and giving the new view the requested id. Subclasses supply only the
 * screen-name and sender-header views. The message text view is a plain EmojiTextView, and the
 * template header is an anonymous subclass that routes its screen-name creation back to this
 * factory. Every inflate method follows the same steps: find the stub, give null if it is absent
 * or already replaced, build the view, then swap it in.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belrozo.videobox.view.ZMSimpleEmojiTextView;
import com.belrozo.videobox.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Makes the text views a chat module shows its messages with: each module gives its own emoji
 * text view, which takes the place of a layout's stub.
 */
public abstract class ChatViewFactory {

    /** The module's screen-name view, with the module's emoji helper. */
    protected abstract ZMSimpleEmojiTextView createScreenNameView(Context context);

    /** The module's title bar of a message's sender. */
    protected abstract CommMsgMetaInfoView createMetaInfoView(Context context);

    /** Puts the module's sender title bar where the stub stubId stands in parent; null without the stub. */
    public CommMsgMetaInfoView inflateMetaInfoView(ViewGroup parent, int stubId, int inflatedId) {
        View stub = parent.findViewById(stubId);
        // A stub already replaced by an earlier call is gone from the tree, so a second call finds
        // the new view or nothing and gives null.
        if (!(stub instanceof ViewStub)) {
            return null;
        }
        CommMsgMetaInfoView view = createMetaInfoView(parent.getContext());
        replaceStub((ViewStub) stub, view, inflatedId);
        return view;
    }

    /**
     * Does the swap by hand instead of calling ViewStub.inflate, so the view can be built in code;
     * the index and params keep the stub's place among its siblings.
     */
    private static void replaceStub(ViewStub stub, View view, int inflatedId) {
        ViewGroup stubParent = (ViewGroup) stub.getParent();
        int index = stubParent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        // removeViewInLayout skips the layout request that removeView would make; the addView that
        // follows requests a layout anyway.
        stubParent.removeViewInLayout(stub);
        view.setId(inflatedId);
        // A stub without params falls back to the default params that addView gives for that
        // parent.
        if (params != null) {
            stubParent.addView(view, index, params);
        } else {
            stubParent.addView(view, index);
        }
    }

    /**
     * Puts a new screen-name view where the stub stubId stands in parent, under the id inflatedId.
     * Gives null when parent has no such stub.
     */
    public ZMSimpleEmojiTextView inflateScreenNameView(ViewGroup parent, int stubId, int inflatedId) {
        return createEmojiTextView(parent, stubId, inflatedId);
    }

    /**
     * Puts a new emoji text view of the module where the stub stubId stands in parent, under the
     * id inflatedId. Gives null when parent has no such stub.
     */
    public ZMSimpleEmojiTextView createEmojiTextView(ViewGroup parent, int stubId, int inflatedId) {
        View stub = parent.findViewById(stubId);
        if (!(stub instanceof ViewStub)) {
            return null;
        }
        // The same swap as replaceStub, except that the stub is removed before the view is
        // created.
        ViewGroup stubParent = (ViewGroup) stub.getParent();
        int index = stubParent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        stubParent.removeViewInLayout(stub);
        ZMSimpleEmojiTextView view = createScreenNameView(parent.getContext());
        view.setId(inflatedId);
        if (params != null) {
            stubParent.addView(view, index, params);
        } else {
            stubParent.addView(view, index);
        }
        return view;
    }
    /** Puts a new message text view where the stub stubId stands in parent, under the id inflatedId; null without the stub. */
    public com.belrozo.videobox.view.EmojiTextView inflateTextMessageView(ViewGroup parent, int stubId, int inflatedId) {
        View stub = parent.findViewById(stubId);
        if (!(stub instanceof ViewStub)) {
            return null;
        }
        com.belrozo.videobox.view.EmojiTextView view = new com.belrozo.videobox.view.EmojiTextView(parent.getContext());
        replaceStub((ViewStub) stub, view, inflatedId);
        return view;
    }

    /** The module's title bar of a template message (such as a join request), naming senders with the module's screen-name view. */
    protected com.belrozo.videobox.view.mm.message.messageHeader.TemplateMsgMetaInfoView createTemplateMsgMetaInfoView(Context context) {
        // Captured so the anonymous header can reach this factory, since inside it this refers to
        // the header itself.
        ChatViewFactory factory = this;
        return new com.belrozo.videobox.view.mm.message.messageHeader.TemplateMsgMetaInfoView(context, null) {
            @Override
            public ChatViewFactory getChatViewFactory() {
                return factory;
            }

            @Override
            public ZMSimpleEmojiTextView createScreenNameView(Context c, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
                // Ignores attrs and styles and uses only the context, so every screen name in the
                // template header comes from the module's own view.
                return factory.createScreenNameView(c);
            }
        };
    }

    /** Puts the module's template title bar where the stub stubId stands in parent; null without the stub. */
    public com.belrozo.videobox.view.mm.message.messageHeader.TemplateMsgMetaInfoView inflateTemplateMsgMetaInfoView(ViewGroup parent, int stubId, int inflatedId) {
        View stub = parent.findViewById(stubId);
        if (!(stub instanceof ViewStub)) {
            return null;
        }
        com.belrozo.videobox.view.mm.message.messageHeader.TemplateMsgMetaInfoView view = createTemplateMsgMetaInfoView(parent.getContext());
        replaceStub((ViewStub) stub, view, inflatedId);
        return view;
    }
}
