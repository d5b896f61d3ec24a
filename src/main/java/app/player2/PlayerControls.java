package app.player2;

/**
 * Contract for the player commands. The simple ones take only a long player id, while downloads,
 * initialization, signed URL refresh, seeking, looping, speed, quality and volume take request or
 * event objects that carry their own parameters. DEFAULT exposes the VideoPlayerApiSetup
 * singleton.
 */
public interface PlayerControls {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * reference.
     */
    public static final VideoPlayerApiSetup DEFAULT = VideoPlayerApiSetup.INSTANCE;

    void deleteDownload(long playerId);

    void dispose(long playerId);

    void download(DownloadRequest downloadRequest);

    void enterPictureInPicture(long playerId);

    void exitPictureInPicture(long playerId);

    void initialize(InitializeRequest initializeRequest);

    void pause(long playerId);

    void play(long playerId);

    void refreshSignedUrl(RefreshSignedUrlRequest refreshSignedUrlRequest);

    void seekTo(PositionUpdate positionUpdate);

    void setLooping(PlayerFlagEvent playerFlagEvent);

    void setPlaybackSpeed(SetSpeedRequest setSpeedRequest);

    void setQuality(PlayerModeEvent playerModeEvent);

    void setVolume(SetVolumeRequest setVolumeRequest);
}
