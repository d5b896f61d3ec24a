// Stand-in for ec.t_2, an obfuscated interface of Airship's HTTP support: parses a response from
// its status, headers and body.
package ec;

import java.util.LinkedHashMap;

public interface t_2 {
    Object c(int status, LinkedHashMap<?, ?> headers, String body) throws zc.a_2;
}
