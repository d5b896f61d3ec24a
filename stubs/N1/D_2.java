// Stand-in for N1.D_2, an obfuscated class of Compose UI (an AAR): a pointer-interop filter; j is the
// callback a motion event goes to (true when it is consumed).
package N1;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class D_2 {
    private final Function1<MotionEvent, Boolean> onTouchEvent;

    public D_2(Function1<MotionEvent, Boolean> onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public Function1<MotionEvent, Boolean> j() {
        return onTouchEvent;
    }
}
