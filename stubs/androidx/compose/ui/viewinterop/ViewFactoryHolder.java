// Stand-in for androidx.compose.ui.viewinterop.ViewFactoryHolder (Compose UI, an AAR): holds the
// Android view a layout node hosts. Setting the update block runs it on the view at once; release()
// runs the release block and takes the view out of the holder. Modifier, density and owners are kept
// for the host that lays the view out.
package androidx.compose.ui.viewinterop;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;

import app.viewinterop.AndroidViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ViewFactoryHolder extends AndroidViewHolder {
    private Function1<View, Unit> updateBlock = view -> Unit.INSTANCE;
    private Function1<View, Unit> releaseBlock = view -> Unit.INSTANCE;
    private Modifier modifier = Modifier.Companion;
    private Density density;
    private LifecycleOwner lifecycleOwner;
    private n5.e_2 savedStateRegistryOwner;

    public ViewFactoryHolder(Context context, View view, LayoutNode layoutNode) {
        super(context, view);
        a_2.attach(layoutNode, this);
    }

    public void setUpdateBlock(Function1<View, Unit> block) {
        updateBlock = block;
        block.invoke(getView());
    }

    public void setReleaseBlock(Function1<View, Unit> block) {
        releaseBlock = block;
    }

    public Modifier getModifier() {
        return modifier;
    }

    public void setModifier(Modifier value) {
        modifier = value;
    }

    public Density getDensity() {
        return density;
    }

    public void setDensity(Density value) {
        density = value;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner value) {
        lifecycleOwner = value;
    }

    public n5.e_2 getSavedStateRegistryOwner() {
        return savedStateRegistryOwner;
    }

    public void setSavedStateRegistryOwner(n5.e_2 value) {
        savedStateRegistryOwner = value;
    }

    /** The view leaves composed content: its release block runs and it is taken out of the holder. */
    public void release() {
        releaseBlock.invoke(getView());
        removeView(getView());
    }
}
