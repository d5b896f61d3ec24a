/*
 * Converts between RTSP's text forms and the numbers and objects the session code uses. Method
 * names map to the numbers 1 to 12 by their place in METHOD_NAMES, which methodName, parseMethod
 * and parsePublicHeader share. Regexes parse the Session and WWW-Authenticate headers into
 * SessionHeader and AuthenticationInfo. AuthenticationInfo then builds the matching Basic or
 * Digest Authorization value from Credentials read off the uri.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The text forms of RTSP: message lines, method names and the headers with their own syntax. */
public final class RtspText {
    public static final String LINE_SEPARATOR = "\r\n";
    /**
     * E.g. "RTSP/1.0 200 OK" gives code "200" and reason "OK".
     */
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");

    /**
     * A session id, then an optional timeout in seconds; e.g. "47112344;timeout=30" gives id
     * 47112344 and 30.
     */
    private static final Pattern SESSION_HEADER_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    /**
     * A key=value pair, quoted or bare; the value stops at a quote or a comma.
     */
    private static final Pattern AUTH_PARAM_PATTERN = Pattern.compile("(\\w+)=\"?([^\",]*)\"?");
    private static final long DEFAULT_SESSION_TIMEOUT_MS = 60000L;

    /** The methods, numbered from 1 as the code numbers them (2 DESCRIBE, 4 OPTIONS, 6 PLAY, 10 SETUP). */
    private static final String[] METHOD_NAMES = {
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD",
        "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };

    private RtspText() {}

    public static String methodName(int method) {
        // Numbers start at 1, so 0 or 13 throws.
        if (method < 1 || method > METHOD_NAMES.length) {
            throw new IllegalStateException();
        }
        // E.g. 6 reads METHOD_NAMES[5], PLAY.
        return METHOD_NAMES[method - 1];
    }

    public static int parseMethod(String name) {
        for (int i = 0; i < METHOD_NAMES.length; i++) {
            // The match is case-sensitive: "play" finds nothing and throws.
            if (METHOD_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException();
    }

    /** The methods a Public header lists; none for a missing header. */
    public static List<Integer> parsePublicHeader(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header == null) {
            return methods;
        }
        // Splits on a comma plus one optional whitespace; "OPTIONS, DESCRIBE, SETUP" gives [4, 2,
        // 10], and one unknown name throws for the whole header.
        for (String name : header.split(",\\s?")) {
            methods.add(parseMethod(name.trim()));
        }
        return methods;
    }

    /** The session id and its timeout (60 s when the header gives none). */
    public static SessionHeader parseSessionHeader(String header) throws media.MalformedDataException {
        Matcher matcher = SESSION_HEADER_PATTERN.matcher(header);
        // matches() needs the whole header to fit, so anything after the timeout, such as another
        // parameter, rejects it.
        if (!matcher.matches()) {
            throw media.MalformedDataException.malformed(header, null);
        }
        String timeout = matcher.group(2);
        // Seconds to milliseconds: "30" gives 30000.
        long timeoutMs = timeout == null ? DEFAULT_SESSION_TIMEOUT_MS : Integer.parseInt(timeout) * 1000L;
        return new SessionHeader(matcher.group(1), timeoutMs);
    }

    /** The user name and password a uri carries, or null when it has none. */
    public static Credentials credentialsFromUri(Uri uri) {
        String userInfo = uri.getUserInfo();
        // A user name with no colon and password yields no credentials at all.
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        // Splits at the first colon only: "u:p:q" gives user u and password "p:q".
        int colon = userInfo.indexOf(':');
        return new Credentials(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    /** A WWW-Authenticate header: its scheme (1 Basic, 2 Digest), realm, nonce and opaque. */
    public static AuthenticationInfo parseAuthenticationHeader(String header) throws media.MalformedDataException {
        int space = header.indexOf(' ');
        // With no space the whole header is the scheme, and there are no parameters to read.
        String scheme = space < 0 ? header : header.substring(0, space);
        int authScheme;
        if (scheme.equalsIgnoreCase("Basic")) {
            authScheme = 1;
        } else if (scheme.equalsIgnoreCase("Digest")) {
            authScheme = 2;
        } else {
            throw media.MalformedDataException.malformed("Invalid WWW-Authenticate header " + header, null);
        }
        String realm = "";
        String nonce = "";
        String opaque = "";
        // Parameters other than realm, nonce and opaque are skipped; a repeated one keeps its last
        // value, and a missing one stays empty.
        Matcher matcher = AUTH_PARAM_PATTERN.matcher(space < 0 ? "" : header.substring(space + 1));
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key.equalsIgnoreCase("realm")) {
                realm = value;
            } else if (key.equalsIgnoreCase("nonce")) {
                nonce = value;
            } else if (key.equalsIgnoreCase("opaque")) {
                opaque = value;
            }
        }
        // Digest needs a nonce to compute its response; Basic is accepted with all three empty.
        if (authScheme == 2 && nonce.isEmpty()) {
            throw media.MalformedDataException.malformed("Invalid WWW-Authenticate header " + header, null);
        }
        return new AuthenticationInfo(authScheme, realm, nonce, opaque);
    }

    /** The value of a Session header. */
    public static final class SessionHeader {
        public final Object sessionId;
        public final long timeoutMs;

        SessionHeader(Object sessionId, long timeoutMs) {
            this.sessionId = sessionId;
            this.timeoutMs = timeoutMs;
        }
    }

    /** A user name and password. */
    public static final class Credentials {
        public final String username;
        public final String password;

        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** What the server asks for to authenticate, and the Authorization header that answers it. */
    public static final class AuthenticationInfo {
        public final int authScheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        AuthenticationInfo(int authScheme, String realm, String nonce, String opaque) {
            this.authScheme = authScheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        /** The Authorization value for a request of method to uri. */
        public String authorization(Credentials credentials, Uri uri, int method) {
            if (authScheme == 1) {
                String pair = credentials.username + ":" + credentials.password;
                // Base64 of "username:password" on one line, since NO_WRAP leaves out line breaks.
                return "Basic " + Base64.encodeToString(pair.getBytes(), Base64.NO_WRAP);
            }
            // The Digest response takes ha1 over user, realm and password and ha2 over method name
            // and uri, then md5 of ha1:nonce:ha2, each as lowercase hex.
            String ha1 = md5(credentials.username + ":" + realm + ":" + credentials.password);
            String ha2 = md5(methodName(method) + ":" + uri);
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            String value = "Digest username=\"" + credentials.username + "\", realm=\"" + realm
                + "\", nonce=\"" + nonce + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
            // opaque is echoed only when the server sent one.
            return opaque.isEmpty() ? value : value + ", opaque=\"" + opaque + "\"";
        }

        private static String md5(String text) {
            try {
                byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // With a Byte argument %02x formats the unsigned byte, so each byte gives
                    // exactly two lowercase digits and the 16-byte digest gives 32.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                // MD5 is a required MessageDigest algorithm on Java platforms, so this is not
                // expected to run.
                throw new IllegalStateException(e);
            }
        }
    }
}
