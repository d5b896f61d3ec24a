// Stand-in for an obfuscated HTTP-interface annotation of an outside library (package sl): marks the parameter that holds the full request URL.
package sl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface y_2 {
}
