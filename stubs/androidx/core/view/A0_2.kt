// Stand-in for androidx.core.view.A0_2, the shortened name of AndroidX core's window insets
// implementation (an AAR): the E0_2.Types the insets hold.
package androidx.core.view

typealias A0_2 = E0_2.Types
