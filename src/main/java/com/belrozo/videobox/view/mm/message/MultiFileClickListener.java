/*
 * The rows shown here call it only with a non-null file.
 */
package com.belrozo.videobox.view.mm.message;

import com.belrozo.videobox.view.mm.MMZoomFile;

/** Told when a file row of a message is tapped or held. */
public interface MultiFileClickListener {
    void onFileClicked(MMZoomFile zoomFile);

    void onFileLongClicked(MMZoomFile zoomFile);
}
