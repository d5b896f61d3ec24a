// Stand-in for androidx.recyclerview.widget.W0_2, the shortened name of RecyclerView's ViewHolder
// (an AAR) as the shrunk app's row holders extend it.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class W0_2 extends RecyclerView.ViewHolder {
    public W0_2(View itemView) {
        super(itemView);
    }
}
