// Stand-in for androidx.appcompat's AppCompatActivity (an AAR, not on a Maven class path): a
// FragmentActivity; its support action bar is the toolbar it is given (n.b_2 stands in for the
// action bar), whose menu shows the options menu and whose item clicks (and its up button, as home)
// select options items.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private n.b_2 supportActionBar;

    /** Makes the toolbar the activity's action bar (it shows the options menu, its item clicks select options items); null removes it. */
    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar = toolbar == null ? null : new n.b_2(toolbar);
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            // Its navigation ("up") button selects the home item.
            android.view.MenuItem home = new android.widget.PopupMenu(this, toolbar).getMenu().add(0, android.R.id.home, 0, "");
            toolbar.setNavigationOnClickListener(v -> onOptionsItemSelected(home));
            invalidateOptionsMenu();
        }
    }

    /** With a toolbar as action bar, the options menu is made anew in the toolbar's menu. */
    @Override
    public void invalidateOptionsMenu() {
        if (supportActionBar == null) {
            super.invalidateOptionsMenu();
            return;
        }
        android.view.Menu menu = supportActionBar.toolbar.getMenu();
        menu.clear();
        // Calls only onCreateOptionsMenu; AppCompat also runs onPrepareOptionsMenu and clears the
        // menu when either returns false.
        onCreateOptionsMenu(menu);
    }

    /** The support library's name for making the options menu anew. */
    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /** The action bar the toolbar set last stands for; null when none was set. */
    public n.b_2 getSupportActionBar() {
        return supportActionBar;
    }
}
