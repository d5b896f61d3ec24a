/*
 * Keeps the registration state in a plain boolean field per instance; each register or unregister
 * call returns true only when it actually changes that state.
 */
package us.zoom.proguard;

import us.zoom.core.model.ZmMainboardType;

/** The chat module made for one mainboard type; registering answers whether the state changed. */
public class ChatModuleImpl implements ChatModule {
    private final ZmMainboardType mainboardType;
    private boolean uiRegistered;

    public ChatModuleImpl(ZmMainboardType mainboardType) {
        this.mainboardType = mainboardType;
    }

    public ZmMainboardType getMainboardType() {
        return mainboardType;
    }

    @Override
    public boolean registerUI() {
        // A repeated register returns false and changes nothing; for example, register, register,
        // unregister gives true, false, true.
        if (uiRegistered) {
            return false;
        }
        uiRegistered = true;
        return true;
    }

    @Override
    public boolean unRegisterUI() {
        if (!uiRegistered) {
            return false;
        }
        uiRegistered = false;
        return true;
    }

    @Override
    public boolean isUIRegistered() {
        return uiRegistered;
    }

    @Override
    public String getModuleName() {
        // The name is "ChatModule:" followed by the string form of the mainboard type.
        return "ChatModule:" + mainboardType;
    }
}
