/*
 * Builds the player's renderers from a DefaultRendererFactory created on host.context and adds one
 * ObserverRenderer after them. The default renderers keep their indexes, and the observer sits at
 * index delegated.length.
 */
package audio.bridge;

import player.DefaultRendererFactory;
import player.Renderer;
import player.RendererFactory;
import player.RendererListener;

import android.os.Handler;

import java.util.Arrays;

public final class ObserverRendererFactory implements RendererFactory {
    public final PlayerHost host;

    public ObserverRendererFactory(PlayerHost playerHost) {
        this.host = playerHost;
    }

    // Builds the default renderers and appends an observer renderer at the end
    @Override
    public final Renderer[] createRenderers(Handler handler, RendererListener videoListener, RendererListener audioSink, RendererListener textListener, RendererListener metadataListener) {
        PlayerHost playerHost = this.host;
        Renderer[] delegated = new DefaultRendererFactory(playerHost.context).createRenderers(handler, videoListener, audioSink, textListener, metadataListener);
        // copyOf leaves the new last slot null until the next line fills it; with four default
        // renderers the array has length 5 and the observer goes at index 4.
        Renderer[] renderers = Arrays.copyOf(delegated, delegated.length + 1);
        renderers[delegated.length] = new ObserverRenderer(playerHost);
        return renderers;
    }
}
