// Stand-in for an obfuscated HTTP-interface annotation of an outside library (package sl): POST-style request-method marker (no path: the URL comes from the call).
package sl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface p {
}
