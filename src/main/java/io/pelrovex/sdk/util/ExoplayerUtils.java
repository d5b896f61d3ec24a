/*
 * Binds a media player to a PlayerView and drives it from a LifecycleOwner's events. create builds
 * the instance, stores it in a static field and registers it as an observer. Start and resume
 * events call initializePlayer, which builds the player if absent, applies the saved start state
 * and hands it a media source that prepareSource delivers through SourceCallback. Pause and stop
 * events call releasePlayer, which saves the position, window and play flag so the next
 * initialization resumes there. Which of each event pair acts depends on comparing i0.a with
 * Build.VERSION_CODES.M.
 */
package io.pelrovex.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import f.f.a.b.f2.d0;
import f.f.a.b.f2.k_2;
import f.f.a.b.f2.u;
import f.f.a.b.h2.d_2;
import f.f.a.b.h2.f_2;
import f.f.a.b.i2.i0;
import f.f.a.b.j0;
import f.f.a.b.l0;
import f.f.a.b.n0;
import f.f.a.b.r1;

public class ExoplayerUtils implements LifecycleObserver {
    /**
     * Every create call overwrites this, and both the source callback and onDestory act on
     * whatever object it holds at that moment.
     */
    private static ExoplayerUtils instance;

    PlayerView playerView;
    private LifecycleOwner lifecycleOwner;
    private r1 player;
    private d0 mediaSource;
    /**
     * Static, so one meter is shared by every instance; it feeds both the track selection factory
     * and the DASH chunk data source.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    String url = "";
    private boolean playWhenReady;
    private Context context;
    /**
     * The zero defaults make the first initialization start at the beginning of the first window;
     * releasePlayer later overwrites both fields.
     */
    private int windowIndex = 0;
    private long playbackPosition = 0;

    public static ExoplayerUtils create(Context context, LifecycleOwner lifecycleOwner, PlayerView playerView, boolean playWhenReady, String url) {
        instance = new ExoplayerUtils(context, lifecycleOwner, playerView, playWhenReady, url);
        // The static field is set before registration, so lifecycle callbacks dispatched while the
        // observer catches up to the current state already find it.
        instance.lifecycleOwner.getLifecycle().addObserver(instance);
        return instance;
    }

    public ExoplayerUtils(Context context, LifecycleOwner lifecycleOwner, PlayerView playerView, boolean playWhenReady, String url) {
        this.playerView = playerView;
        this.lifecycleOwner = lifecycleOwner;
        this.playWhenReady = playWhenReady;
        this.context = context;
        this.url = url;
    }

    // Picks progressive, HLS or DASH playback from the last path segment of the URI.
    private void prepareSource(Uri uri, SourceCallback sourceCallback) {
        k_2 mediaSource = null;

        // Branches test with contains, in order: "a.mp3" and "clip.mp4" take the first branch,
        // "list.m3u8" the second, and "manifest.mpd" or a segment with no extension falls through
        // to DASH. "x.mp4.m3u8" still takes the first branch, because mp3 and mp4 are tested
        // first.
        String lastPathSegment = uri.getLastPathSegment();

        if (lastPathSegment.contains("mp3") || lastPathSegment.contains("mp4")) {
            mediaSource = new u.b(
                    new DefaultHttpDataSourceFactory("pelrovex")).
                    a(uri);
        } else if (lastPathSegment.contains("m3u8")) {
            DefaultHttpDataSourceFactory dataSource = new DefaultHttpDataSourceFactory("ua");
            mediaSource = new HlsMediaSource.Factory(dataSource).
                    a(uri);
        } else {

            DefaultHttpDataSourceFactory dataSources = new DefaultHttpDataSourceFactory("pelrovex");
            DefaultDashChunkSource.Factory factories = new DefaultDashChunkSource.Factory(
                    new DefaultHttpDataSourceFactory("pelrovex", bandwidthMeter));

            mediaSource = new DashMediaSource.Factory(factories, dataSources).
                    a(uri);

        }
        // The callback runs synchronously, before prepareSource returns.
        sourceCallback.onSourceReady(mediaSource);
    }

    private void initializePlayer() {

        // An existing player is reused, so a second call without a release in between only
        // reapplies the state and the source.
        if (player == null) {
            d_2.d_3 trackSelectionFactory =
                    new d_2.d_3(bandwidthMeter);

            player = n0.newSimpleInstance(new l0(context), new f_2(trackSelectionFactory),
                    new j0());
        }

        playerView.setUseController(true);
        playerView.setPlayer(player);

        // These are the values releasePlayer saved, or the constructor argument and the field
        // defaults on the first run.
        player.q(playWhenReady);
        player.h(windowIndex, playbackPosition);
        prepareSource(Uri.parse(url), new SourceCallback() {
            @Override
            public void onSourceReady(d0 mediaSource) {
                // Assigns through the static field, so it writes to the instance most recently
                // built by create.
                ExoplayerUtils.instance.mediaSource = mediaSource;
                player.F0(mediaSource, false, false);
            }
        });


    }

    private void releasePlayer() {
        if (player != null) {
            // State is read before G0 and the null reset, so the fields capture it while the
            // player still exists.
            playbackPosition = player.J();
            windowIndex = player.p();
            playWhenReady = player.i();
            player.G0();
            player = null;
        }
    }

    @SuppressLint("InlinedApi")
    public void hideSystemUi() {
        // With immersive sticky, bars the user swipes in hide again on their own; onResume
        // reapplies these flags on every resume.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public interface SourceCallback {
        void onSourceReady(d0 mediaSource);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("onStart", "onStart");
        // When i0.a is above M, the player is built here and released in onStop; otherwise
        // onResume and onPause handle it.
        if (i0.a > Build.VERSION_CODES.M) {
            initializePlayer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        hideSystemUi();
        // The null check also rebuilds the player when nothing was initialized at start.
        if ((i0.a <= Build.VERSION_CODES.M || player == null)) {
            initializePlayer();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Releasing here only when i0.a is at most M pairs with the initialization done in
        // onResume for that same case.
        if (i0.a <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (i0.a > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // Unregisters the object held by the static field.
        lifecycleOwner.getLifecycle().removeObserver(instance);
    }


}
