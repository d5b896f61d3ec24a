// Stand-in for Airship's PreferenceCenterActivity (urbanairship-preference-center, an AAR): the
// activity that shows a preference center.
package com.urbanairship.preferencecenter.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PreferenceCenterActivity extends AppCompatActivity {
}
