// Stand-in for android.support.v4.media.session.MediaSessionCompat (AndroidX media, an AAR): only
// its Token, which wraps the framework's session token and the session's extra binder (a(), null
// until the session hands one over).
package android.support.v4.media.session;

public class MediaSessionCompat {
    private MediaSessionCompat() {
    }

    /** The extra binder of a session: it takes the controllers' extra callbacks. */
    public interface ExtraBinder {
        void E(f_2 callback) throws android.os.RemoteException;

        void unregister(f_2 callback) throws android.os.RemoteException;
    }

    public static final class Token {
        public final android.media.session.MediaSession.Token token;
        private volatile ExtraBinder extraBinder;

        public Token(android.media.session.MediaSession.Token token) {
            this.token = token;
        }

        public ExtraBinder a() {
            return extraBinder;
        }

        public void setExtraBinder(ExtraBinder binder) {
            extraBinder = binder;
        }
    }
}
