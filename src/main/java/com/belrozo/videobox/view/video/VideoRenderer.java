/*
 * Holds only the Type enum, naming the three kinds of content a renderer draws.
 */
package com.belrozo.videobox.view.video;

/** What a video renderer draws. */
public class VideoRenderer {
    public enum Type {
        /** The video of one participant. */
        Video,
        /** A shared screen or content. */
        Share,
        /** The camera preview before joining. */
        Preview
    }
}
