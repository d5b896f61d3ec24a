package ui

import binding.RootViewHolder

/** A binding of a layout: its views, reached from the root. */
interface BindingContract : RootViewHolder
