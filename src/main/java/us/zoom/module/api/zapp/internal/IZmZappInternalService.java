package us.zoom.module.api.zapp.internal;

import java.util.List;

import us.zoom.proguard.MessageListener;
import us.zoom.proguard.ZappTypes;

/** The in-meeting apps module, as other modules reach it through the service locator. */
public interface IZmZappInternalService {
    /** The lobbies of the apps the user minimized; null or empty when none. */
    List<ZappTypes.LobbyParam> getMinimizeLobbyParams();

    /** A message sent to the module (such as OPEN_MINIMIZE_LOBBY_CONTEXT). */
    <T> void onMessageReceived(MessageListener<T> message);
}
