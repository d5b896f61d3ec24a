// Stand-in for Material's calendar fragment (not on Maven Central; obfuscated names): its
// selector mode c3 (1 day grid, 2 year list), changed through L6.
package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

public class k_2 extends Fragment {
    public int c3 = 1;

    public void L6(int mode) {
        c3 = mode;
    }
}
