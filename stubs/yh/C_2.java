// Stand-in for yh.C_2, an obfuscated class of Ktor's HTTP support (not published under this name):
// b fills a URL builder with the parts of URL text.
package yh;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class C_2 {
    private C_2() {
    }

    public static B_2 b(B_2 builder, String urlString) {
        URI uri = URI.create(urlString.trim());
        if (uri.getScheme() != null) {
            builder.d = uri.getScheme();
        }
        if (uri.getRawUserInfo() != null) {
            String[] user = uri.getRawUserInfo().split(":", 2);
            builder.e = user[0];
            builder.f = user.length > 1 ? user[1] : null;
        }
        builder.e(uri.getHost() == null ? "" : uri.getHost());
        builder.f(Math.max(uri.getPort(), 0));
        List<String> segments = new ArrayList<>();
        String path = uri.getRawPath();
        if (path != null && path.length() > 1) {
            for (String segment : path.substring(1).split("/", -1)) {
                segments.add(segment);
            }
        }
        builder.d(segments);
        String query = uri.getRawQuery();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                builder.i.append(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
        }
        builder.b = query != null && query.isEmpty();
        builder.g = uri.getRawFragment() == null ? "" : uri.getRawFragment();
        return builder;
    }
}
