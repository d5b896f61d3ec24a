// Stand-in for Airship's layout ModalActivity (urbanairship-layout, an AAR): the activity of an
// in-app modal. C is the shrunk hook its close button calls, which records that the visitor
// dismissed it. m0 is the listener the layout's events are reported to, set when the modal is shown.
package com.urbanairship.android.layout.ui;

import androidx.appcompat.app.AppCompatActivity;

public class ModalActivity extends AppCompatActivity {
    public boolean dismissedByUser;

    public Object m0;

    public static void C(ModalActivity activity) {
        activity.dismissedByUser = true;
    }
}
