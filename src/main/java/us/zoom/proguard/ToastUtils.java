/*
 * Shows toasts without a context from the caller by fetching the running Application through
 * reflection and building each toast from it. Every show method first gets that context and does
 * nothing when it is missing or the text is null. All show overloads forward to showToast except
 * the one taking a gravity.
 */
package us.zoom.proguard;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/** Shows short messages over the app, from code that has no context at hand. */
public class ToastUtils {

    private static Context appContext() {
        try {
            // currentApplication is static, so it is invoked with a null receiver; any reflective
            // failure yields null and the toast is skipped.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void showToast(CharSequence text, int duration) {
        Context context = appContext();
        if (context != null && text != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showToast(int resId, int duration) {
        Context context = appContext();
        if (context != null) {
            Toast.makeText(context, resId, duration).show();
        }
    }

    public static void show(CharSequence text, int duration) {
        showToast(text, duration);
    }

    public static void show(int resId, int duration) {
        showToast(resId, duration);
    }

    /** Shows the text with the duration (1 long, else short) at the gravity (for example Gravity.CENTER, 17). */
    public static void show(CharSequence text, int duration, int gravity) {
        Context context = appContext();
        if (context != null && text != null) {
            // Only 1 maps to LENGTH_LONG, and any other duration, 3500 for example, gives a short
            // toast; showToast instead passes the duration through unchanged.
            Toast toast = Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }
}
