/*
 * Callbacks for the emoji package: installed, downloaded, or download failed.
 */
package us.zoom.core.interfaces.emoji;

/** Told of the emoji package's download and install. */
public interface IEmojiPackageInstallListener {
    void onEmojiPkgInstalled();

    void onEmojiPkgDownload();

    void onEmojiPkgDownloadFailed();
}
