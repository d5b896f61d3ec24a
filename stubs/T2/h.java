// Stand-in for T2.h, an obfuscated class of AndroidX core's accessibility: the arguments of an
// accessibility action.
package T2;

import android.os.Bundle;

public class h {
    public final Bundle arguments;

    public h(Bundle arguments) {
        this.arguments = arguments;
    }
}
