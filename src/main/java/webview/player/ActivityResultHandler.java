package webview.player;

/**
 * The step a load had reached, as a LoadContinuation keeps it across a suspension. The code reads
 * no member of it.
 */
public interface ActivityResultHandler {
}
