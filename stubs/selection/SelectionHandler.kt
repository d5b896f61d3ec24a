// Stand-in for a Compose selection handler (an AAR, under a short package name): what is called
// with the index chosen.
package selection

class SelectionHandler(val onSelect: (Int) -> Unit)
