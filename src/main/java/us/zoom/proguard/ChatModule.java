/*
 * Register and unregister switch a state on and off, and isUIRegistered reports that state.
 */
package us.zoom.proguard;

import us.zoom.core.interfaces.IModule;

/** The chat module of a mainboard: its UI is registered while a chat screen may show. */
public interface ChatModule extends IModule {
    boolean registerUI();

    boolean unRegisterUI();

    boolean isUIRegistered();
}
