// Stand-in for an obfuscated HTTP-interface annotation of an outside library (package sl): marks the parameter that is sent as the request body.
package sl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
