// Stand-in for bc.e_2, an obfuscated lambda class of Airship's experiments (an AAR): G gives the message
// logged when an experiment result can't be read.
package bc;

import kotlin.jvm.functions.Function0;

public final class e_2 {
    private e_2() {
    }

    public static final Function0<String> G = () -> "failed to parse ExperimentResult from json";
}
