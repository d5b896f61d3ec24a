/*
 * Collects URL parts in mutable fields, each with a plain getter and setter, and turns them into a
 * Url with build or into text with toString. The encoding helpers shared with Url live here too:
 * path segments, user, password and fragment escape spaces as %20, while query pairs use form
 * encoding.
 */
package http;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds a URL piece by piece: protocol, user, host, port, path segments, parameters, fragment. */
public final class UrlBuilder {
    private Protocol protocol;
    /**
     * Defaults: an empty host, port 0 for none, a null user and password, and an empty fragment.
     */
    private String host = "";
    private int port;
    private String user;
    private String password;
    private List<String> pathSegments = new ArrayList<>();
    private HeaderValue parameters = new HeaderValue(8);
    private Object encodedParameters;
    private String fragment = "";
    private boolean trailingQuery;

    public Protocol getProtocol() { return protocol; }
    public void setProtocol(Protocol protocol) { this.protocol = protocol; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public List<String> getPathSegments() { return pathSegments; }
    /**
     * Stored as passed; build copies it.
     */
    public void setPathSegments(List<String> pathSegments) { this.pathSegments = pathSegments; }
    public HeaderValue getParameters() { return parameters; }
    public void setParameters(HeaderValue parameters) { this.parameters = parameters; }
    /** The parameters as the request options that send them. */
    public Object getEncodedParameters() { return encodedParameters; }
    public void setEncodedParameters(Object encodedParameters) { this.encodedParameters = encodedParameters; }
    public String getFragment() { return fragment; }
    public void setFragment(String fragment) { this.fragment = fragment; }
    public boolean getTrailingQuery() { return trailingQuery; }
    public void setTrailingQuery(boolean trailingQuery) { this.trailingQuery = trailingQuery; }

    public Url build() {
        return new Url(this);
    }

    /** The URL as text: scheme, user and password, host, port when set, path, query, fragment. */
    @Override
    public String toString() {
        // A fresh Url on each call, so every part is encoded again.
        Url url = build();
        StringBuilder text = new StringBuilder();
        text.append(url.defaultProtocol.getName()).append("://");
        // User info appears only when the user is non-empty; a password without a user is left
        // out.
        if (user != null && !user.isEmpty()) {
            text.append(url.encodedUser.getValue());
            if (password != null && !password.isEmpty()) {
                text.append(':').append(url.encodedPassword.getValue());
            }
            text.append('@');
        }
        // The host goes in unencoded.
        text.append(host);
        // Port 80 with http is omitted; port 8080 gives ":8080".
        if (port != 0 && port != url.defaultProtocol.getDefaultPort()) {
            text.append(':').append(port);
        }
        String path = (String) url.encodedPath.getValue();
        // Segments are encoded one by one, so ["a", "b c"] gives "a/b%20c" and this adds the
        // leading slash; ["", "a"] already starts with one.
        if (!path.isEmpty() && !path.startsWith("/")) {
            text.append('/');
        }
        text.append(path);
        String query = (String) url.encodedQuery.getValue();
        // With trailingQuery set and no parameters, the text ends in a bare "?".
        if (!query.isEmpty() || trailingQuery) {
            text.append('?').append(query);
        }
        if (!fragment.isEmpty()) {
            text.append('#').append(url.encodedFragment.getValue());
        }
        return text.toString();
    }

    static String encode(String text) {
        // URLEncoder has already turned a literal plus into %2B, so this replace only converts
        // spaces: "a b+" gives "a%20b%2B".
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public static String decode(String text) {
        // Protecting plus first keeps it literal: "a+b%20c" decodes to "a+b c".
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String encodePath(List<String> segments) {
        List<String> encoded = new ArrayList<>();
        for (String segment : segments) {
            encoded.add(encode(segment));
        }
        // An empty list gives an empty path.
        return String.join("/", encoded);
    }

    static String encodeQuery(StringValues parameters) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : parameters.entries()) {
            for (String value : entry.getValue()) {
                // Form encoding without the %20 replace, so {q: ["a b", "c"]} gives "q=a+b&q=c"; a
                // name repeats once for each of its values.
                pairs.add(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
        }
        return String.join("&", pairs);
    }
}
