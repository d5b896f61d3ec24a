/*
 * Switch whose toggle behaviour is picked by kind: for 0 and 1 it reports the would-be state to
 * the host's listener without flipping itself, and otherwise it flips and then reports the new
 * state. Listeners set on the switch are forwarded to the host, and toggle reads the listener back
 * from the host after casting the host to the type that matches kind.
 */
package app.banner;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import app.checkable.CheckableOwner;
import app.checkable.CheckedChangeListener;
import app.listener.ToggleCallback;

public final class CheckedSwitch extends SwitchCompat implements checkable.CheckableOwner {
    public final int kind;
    public final CheckableOwner host;

    public CheckedSwitch(CheckableOwner owner, Context context, int kind) {
        super(context, null);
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
            // The listener decides the change; e.g. an unchecked switch passes true and stays
            // unchecked until the listener acts.
            case 0:
                // The host must be a CheckableOwnerA here, or the cast throws; a null listener
                // makes the tap do nothing.
                CheckableOwnerA a = (CheckableOwnerA) this.host;
                CheckedChangeListener listenerA = a.getCheckedChangeListener();
                if (listenerA != null)
                {
                    ((ToggleCallback) listenerA).onToggle(!this.isChecked());
                }
                break;
            case 1:
                CheckableOwnerB b = (CheckableOwnerB) this.host;
                CheckedChangeListener listenerB = b.getCheckedChangeListener();
                if (listenerB != null)
                {
                    ((ToggleCallback) listenerB).onToggle(!this.isChecked());
                }
                break;
            default:
                // The state flips before reporting, so the callback gets the already-updated
                // value.
                super.toggle();
                CheckableOwnerC c = (CheckableOwnerC) host;
                CheckedChangeListener listenerC = c.getCheckedChangeListener();
                if (listenerC != null)
                {
                    ((ToggleCallback) listenerC).onToggle(this.isChecked());
                }
                break;
        }
    }
}
