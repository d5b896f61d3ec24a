// Stand-in for Y6.E_2, an obfuscated class of an outside SDK (not published under this name): the
// data of one text field of a form; h holds its current text.
package Y6;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class E_2 {
    public final MutableStateFlow<String> h;

    public E_2(String text) {
        this.h = StateFlowKt.MutableStateFlow(text);
    }
}
