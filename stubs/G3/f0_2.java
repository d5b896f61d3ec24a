// Stand-in for G3.f0_2, an obfuscated interface of the Media3 player: a listener told of a
// playback error and of the first frame rendered.
package G3;

/**
 * Abstract here; Media3's Player.Listener methods have empty defaults.
 */
public interface f0_2 {
    void onPlayerError(O3.l_2 error);

    void onRenderedFirstFrame();

    void onPlaybackParametersChanged(c0 parameters);

    void onMediaItemTransition(S_2 mediaItem, int reason);

    void onTimelineChanged(o0 timeline, int reason);

    void onMediaMetadataChanged(V metadata);

    void onAudioAttributesChanged(f_2 attributes);

    void onTrackSelectionParametersChanged(u0_2 parameters);

    void onCues(I3.c cues);

    void onMetadata(X_2 metadata);
}
