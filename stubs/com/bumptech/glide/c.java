// Stand-in for com.bumptech.glide.c, an obfuscated class of helper functions shipped inside a
// library's AAR: K logs the message the function gives (made only when verbose logging is on);
// f resolves a layout request that carries no dimensions: it takes the fallback given; D reads a
// bundle's parcelable of the given class (BundleCompat.getParcelable).
package com.bumptech.glide;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class c {
    private c() {
    }

    /** dp converted to pixels for the context's display. */
    public static float r(float dp, android.content.Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The parcelable under key when it is of the class given, else null. */
    public static Object D(android.os.Bundle bundle, String key, Class<?> clazz) {
        Object value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? value : null;
    }

    public static void K(Object subject, Function0 message) {
        if (Log.isLoggable("UALib", Log.VERBOSE)) {
            Log.v("UALib", String.valueOf(message.invoke()));
        }
    }

    public static layout.LayoutResult f(com.bumptech.glide.manager.s_2 request, layout.LayoutResult fallback) {
        return fallback;
    }

    /** Sends value to channel, blocking while it is full (b0); whether it was taken. */
    public static boolean b0(Wj.x_2 channel, Object value) {
        return channel.send(value);
    }

    /** Hands the loaded resource to its target, when the options ask for it. */
    public static void V(requests.RequestTarget target, resources.ResourceHolder resource, painting.LoadOptions options) {
        if (options.deliver) {
            target.onResourceReady(resource.resource);
        }
    }

    /** A lazy list over a state: emitted with its content, which adds its rows (another class's member under the same shrunk name). */
    public static void c(androidx.compose.ui.Modifier modifier, J0.G_2 listState, kotlin.jvm.functions.Function1<Object, kotlin.Unit> content) {
        androidx.compose.foundation.layout.Emission.INSTANCE.emit("LazyColumn", modifier, java.util.Collections.singletonList(listState), () -> content.invoke(listState));
    }

    /** An image item: one node carrying it, recomposed with the same item and modifier (another class's member under the same shrunk name). */
    public static void a(items.ImageItem item, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        items.ItemNodes.compose(composer, -1436418311, item, modifier, () -> new app.model.ComposeLambda(item, modifier, changed, 18));
    }
    /** The remove prompt of a contact management item (w, another class's member under the same shrunk name). */
    public static zc.c w(zc.c remove) {
        return remove;
    }
}
