// Stand-in for android.support.v4.media.session.l_2, obfuscated transport controls of AndroidX
// media (an AAR) over the framework's (a): play, pause and stop go to the session.
package android.support.v4.media.session;

import android.media.session.MediaController;

public class l_2 {
    public final MediaController.TransportControls a;

    public l_2(MediaController.TransportControls controls) {
        this.a = controls;
    }

    public void play() {
        a.play();
    }

    public void pause() {
        a.pause();
    }

    public void stop() {
        a.stop();
    }
}
