// Stand-in for yh.B_2, an obfuscated class of Ktor's HTTP support (not published under this name):
// a URL builder. d is the protocol name (null for none), a the host, c the port (0 for the
// protocol's own), h_2 the encoded path segments, e and f the encoded user and password, i the
// encoded parameters and j their decoded view, g the encoded fragment, b whether a "?" is kept with
// no parameters. e(host), f(port) and d(segments) set those parts; b() builds the URL.
package yh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class B_2 {
    public String d;
    public String a = "";
    public int c;
    public List<String> h_2 = new ArrayList<>();
    public String e;
    public String f;
    public z_2 i = new z_2(0);
    public Eb.Z_2 j = new Eb.Z_2(i);
    public String g = "";
    public boolean b;

    public void e(String host) {
        a = host;
    }

    public void f(int port) {
        c = port;
    }

    public void d(List<String> segments) {
        h_2 = new ArrayList<>(segments);
    }

    public G_2 b() {
        StringBuilder url = new StringBuilder();
        url.append(d == null ? "http" : d).append("://");
        if (e != null) {
            url.append(e);
            if (f != null) {
                url.append(':').append(f);
            }
            url.append('@');
        }
        url.append(a);
        if (c > 0) {
            url.append(':').append(c);
        }
        for (String segment : h_2) {
            url.append('/').append(segment);
        }
        boolean first = true;
        for (Map.Entry<String, List<String>> entry : i.values.entrySet()) {
            for (String value : entry.getValue()) {
                url.append(first ? '?' : '&').append(entry.getKey()).append('=').append(value);
                first = false;
            }
        }
        if (first && b) {
            url.append('?');
        }
        if (!g.isEmpty()) {
            url.append('#').append(g);
        }
        return new G_2(url.toString());
    }
}
