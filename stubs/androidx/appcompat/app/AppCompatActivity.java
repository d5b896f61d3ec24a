// Stand-in for androidx.appcompat's AppCompatActivity (an AAR, not on a Maven class path): a
// FragmentActivity; this host gives it no support action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
