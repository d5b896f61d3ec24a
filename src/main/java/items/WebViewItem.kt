package items

/** A web view item of a layout: the layout library's web view component (its url, width and height). */
typealias WebViewItem = Y6.r_2
