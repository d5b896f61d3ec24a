/*
 * Snapshots a UrlBuilder into fixed fields and defers each part's encoding until its first
 * getValue. The package-private constructor is called by UrlBuilder.build.
 */
package http;

/**
 * A built URL. The protocol is null when none was set; {@link #defaultProtocol} then is http.
 * A specified port of 0 means none. The encoded parts are computed on first read.
 */
public final class Url {
    public final Protocol protocol;
    public final Protocol defaultProtocol;
    public final String host;
    public final int specifiedPort;
    public final LazyPart encodedPath;
    public final LazyPart encodedUser;
    public final LazyPart encodedPassword;
    public final LazyPart encodedQuery;
    public final LazyPart encodedFragment;
    public final boolean trailingQuery;

    Url(UrlBuilder builder) {
        protocol = builder.getProtocol();
        defaultProtocol = protocol != null ? protocol : Protocol.HTTP;
        host = builder.getHost();
        specifiedPort = builder.getPort();
        // Copied here, and the parameters are built into fresh lists below, so later edits to the
        // builder never reach this Url.
        java.util.List<String> segments = new java.util.ArrayList<>(builder.getPathSegments());
        String user = builder.getUser();
        String password = builder.getPassword();
        StringValues parameters = builder.getParameters().build();
        String fragment = builder.getFragment();
        encodedPath = new LazyPart(() -> UrlBuilder.encodePath(segments));
        // A null user or password encodes to an empty string.
        encodedUser = new LazyPart(() -> user == null ? "" : UrlBuilder.encode(user));
        encodedPassword = new LazyPart(() -> password == null ? "" : UrlBuilder.encode(password));
        encodedQuery = new LazyPart(() -> UrlBuilder.encodeQuery(parameters));
        encodedFragment = new LazyPart(() -> UrlBuilder.encode(fragment));
        // Copied as is; toString uses it to print a bare "?" when there are no parameters.
        trailingQuery = builder.getTrailingQuery();
    }
}
