/*
 * Adds no members, so it behaves exactly as FullscreenVideoChromeClient.
 */
package app.ui5;

public final class PlainInputFragment extends FullscreenVideoChromeClient {
}
