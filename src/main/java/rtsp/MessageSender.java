/*
 * Connects requests to responses through the session's pendingRequests map, keyed by CSeq.
 * buildRequest stamps the next number, sendRequest reads it back, registers the request and writes
 * it, and retryLastRequest rebuilds the last request under a fresh number.
 */
package rtsp;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui3.TaggedWrapper;
import checks.Preconditions;
import frozen.FrozenMap;

/**
 * Builds and sends the session's requests, numbering them (number is the next CSeq) and keeping
 * each in the session's pending requests until its response comes.
 */
public final class MessageSender {
    /** The session that sends (RtspSession). */
    public final Object third;
    /**
     * Incremented after use, so the first build takes the starting value of 0 and every build uses
     * up a number, even if the request is never sent.
     */
    public int number;
    private RtspRequest lastRequest;

    MessageSender(RtspSession session) {
        this.third = session;
    }

    public RtspRequest buildRequest(int method, String sessionId, FrozenMap<String, String> extraHeaders, Uri uri) {
        RtspSession session = (RtspSession) third;
        TaggedWrapper headers = new TaggedWrapper(session.userAgent, sessionId, number++);
        // Authorization is added only when both the authentication info and the credentials are
        // set; otherwise the request goes out without it.
        if (session.authenticationInfo != null && session.credentials != null) {
            headers.addHeader("Authorization", session.authenticationInfo.authorization(session.credentials, uri, method));
        }
        // Extra headers are added in the frozen map's key order, after the Authorization header.
        for (Iterator<String> names = extraHeaders.getKeys().unmodifiableIterator(); names.hasNext(); ) {
            String name = names.next();
            headers.addHeader(name, extraHeaders.get(name));
        }
        return new RtspRequest(uri, method, new RtspHeaderSet(headers), "");
    }

    public void sendRequest(RtspRequest request) {
        RtspSession session = (RtspSession) third;
        int cSeq = Integer.parseInt(request.headers.value("CSeq"));
        // A CSeq that is already pending stops the send here, before anything is recorded or
        // written.
        Preconditions.checkState(session.pendingRequests.get(cSeq) == null);
        session.pendingRequests.put(cSeq, request);
        // The request is recorded before writing, so a retry can rebuild it even if the write
        // throws.
        lastRequest = request;
        session.messageChannel.send(request.toLines());
    }

    /** Sends the last request again under a new CSeq, with the credentials now known. */
    public void retryLastRequest() {
        Preconditions.checkState(lastRequest != null);
        Map<String, String> extra = new LinkedHashMap<>();
        for (Iterator<String> names = lastRequest.headers.namesAndValues.map.getKeys().unmodifiableIterator(); names.hasNext(); ) {
            String name = names.next();
            // buildRequest regenerates these four headers from the session and the counter, so
            // copying them would, for example, bring back the old CSeq.
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                extra.put(name, lastRequest.headers.value(name));
            }
        }
        RtspSession session = (RtspSession) third;
        // The rebuilt request gets a new CSeq, and the original stays in pendingRequests under its
        // old number.
        sendRequest(buildRequest(lastRequest.method, session.sessionId, new FrozenMap<>(extra), lastRequest.uri));
    }
}
