/*
 * The single instance is created when the class loads and owns one container, so every caller of
 * getInstance reaches the same data source.
 */
package us.zoom.zclips.data;

/** The clips feature of the meeting module: one per app, holding the feature's shared parts. */
public class ZClipsServiceImpl {

    private static final ZClipsServiceImpl instance = new ZClipsServiceImpl();

    private final ZClipsDiContainer zclipsDiContainer = new ZClipsDiContainer();

    public static ZClipsServiceImpl getInstance() {
        return instance;
    }

    public ZClipsDiContainer getZclipsDiContainer() {
        return zclipsDiContainer;
    }
}
