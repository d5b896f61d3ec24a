// Stand-in for androidx.appcompat.widget.u1_2, an obfuscated name of Toolbar's menu item click
// listener.
package androidx.appcompat.widget;

public interface u1_2 extends Toolbar.OnMenuItemClickListener {
}
