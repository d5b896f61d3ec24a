// Stand-in for I5.u_2, the obfuscated name of ExoPlayer RTSP's RtpUtils: N(port) is the data spec
// of incoming RTP on a local port.
package I5;

import android.net.Uri;

public final class u_2 {
    private u_2() {
    }

    /**
     * Gives the bare Uri, where RtpUtils.getIncomingRtpDataSpec wraps the same rtp address in a
     * DataSpec.
     */
    public static Uri N(int port) {
        return Uri.parse("rtp://0.0.0.0:" + port);
    }

    /** Whether text is null or empty (another class's member under the same shrunk name). */
    public static boolean R(String text) {
        return text == null || text.isEmpty();
    }

    /** Copies the bytes of source into both first and second (another class's member under the same shrunk name). */
    public static void u(io.ktor.utils.io.m_2 source, io.ktor.utils.io.m_2 first, io.ktor.utils.io.m_2 second) {
        byte[] bytes = source.bytes();
        first.write(bytes, 0, bytes.length);
        second.write(bytes, 0, bytes.length);
        second.i();
    }
    /**
     * Hands each argument of annotation (each method its class declares, by name) to visitor, then
     * tells it the end (b0).
     */
    public static void b0(hj.l_2 visitor, java.lang.annotation.Annotation annotation, Class<?> annotationClass) {
        for (java.lang.reflect.Method method : annotationClass.getDeclaredMethods()) {
            try {
                method.setAccessible(true);
                visitor.a(method.getName(), method.invoke(annotation));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't read " + method.getName() + " of " + annotationClass, e);
            }
        }
        visitor.b();
    }
}
