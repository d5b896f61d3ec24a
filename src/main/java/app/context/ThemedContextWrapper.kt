package app.context

import android.content.Context
import android.view.ContextThemeWrapper

/** A context that shows views in the given theme (the SDK's style for the current theme mode). */
class ThemedContextWrapper(base: Context, themeResId: Int) : ContextThemeWrapper(base, themeResId)
