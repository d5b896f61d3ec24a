// Stand-in for the shortened name of AndroidX core's Insets (an AAR): the sides E0_2.Types gives.
package graphics

typealias Insets = androidx.core.view.E0_2.Sides
