/*
 * Checkable view built on CheckableBase from item lists and two images, passing null for the last
 * three base arguments. Its toggle follows kind: 0 and 1 only report the inverse of the checked
 * field to the host's listener and leave the state change to that listener, while any other kind
 * flips through the base toggle and then reports the result. Listeners set on the view go to the
 * host.
 */
package app.banner;

import android.content.Context;

import java.util.ArrayList;

import app.checkable.CheckableBase;
import app.checkable.CheckableOwner;
import app.checkable.CheckedChangeListener;
import app.listener.ToggleCallback;
import app.model.ImageSource;

public final class CheckedToggleView extends CheckableBase implements checkable.CheckableOwner {
    public final int kind;
    public final CheckableOwner host;

    public CheckedToggleView(CheckableOwner owner, Context context, ArrayList items, ArrayList checked, ImageSource uncheckedImage, ImageSource checkedImage, int kind) {
        super(context, items, checked, uncheckedImage, checkedImage, null, null, null);
        this.kind = kind;
        this.host = owner;
    }

    @Override
    public android.widget.Checkable getCheckableView() {
        return this;
    }

    /** The view's toggles are reported through its owner. */
    @Override
    public void setCheckedChangeListener(CheckedChangeListener listener) {
        host.setCheckedChangeListener(listener);
    }

    @Override
    public void toggle()
    {
        switch (this.kind)
        {
            case 0:
                // Kind 0 requires a CheckableOwnerA host and a listener that is a ToggleCallback;
                // either cast throws otherwise.
                CheckableOwnerA a = (CheckableOwnerA) this.host;
                CheckedChangeListener listenerA = a.getCheckedChangeListener();
                if (listenerA != null)
                {
                    ((ToggleCallback) listenerA).onToggle(!this.checked);
                }
                break;
            case 1:
                CheckableOwnerB b = (CheckableOwnerB) this.host;
                CheckedChangeListener listenerB = b.getCheckedChangeListener();
                if (listenerB != null)
                {
                    ((ToggleCallback) listenerB).onToggle(!this.checked);
                }
                break;
            default:
                // The base toggle runs first, so checked already holds the new value when
                // reported, e.g. false becomes true and true is passed.
                super.toggle();
                CheckableOwnerC c = (CheckableOwnerC) host;
                CheckedChangeListener listenerC = c.getCheckedChangeListener();
                if (listenerC != null)
                {
                    ((ToggleCallback) listenerC).onToggle(this.checked);
                }
                break;
        }
    }
}
