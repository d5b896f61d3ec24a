// Stand-in for Airship preference center's conditions (an AAR, under a short package name): what
// an item's conditions are checked against.
package prefconfig

class PreferenceConditions(val isOptedIn: Boolean)
