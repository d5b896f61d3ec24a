/*
 * Lists the three kinds of app the mainboard can run as.
 */
package us.zoom.core.model;

/** Which app the mainboard runs as: the full video app, or the SDK inside another app. */
public enum ZmMainboardType {
    zVideoApp,
    zSdkApp,
    zChatApp
}
