// Stand-in for android.support.v4.media.session.m_2, obfuscated transport controls of AndroidX
// media (an AAR) for API 29 and above; they work as l_2's do.
package android.support.v4.media.session;

import android.media.session.MediaController;

public class m_2 extends l_2 {
    public m_2(MediaController.TransportControls controls) {
        super(controls);
    }
}
