// Stand-in for androidx.appcompat's AppCompatActivity (an AAR, not on a Maven class path): a
// FragmentActivity; its support action bar is the toolbar it is given (n.b_2 stands in for the
// action bar).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private n.b_2 supportActionBar;

    /** Makes the toolbar the activity's action bar; null removes it. */
    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar = toolbar == null ? null : new n.b_2(toolbar);
    }

    /** The action bar the toolbar set last stands for; null when none was set. */
    public n.b_2 getSupportActionBar() {
        return supportActionBar;
    }
}
