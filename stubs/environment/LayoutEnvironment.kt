// Stand-in for Airship layout's environment (an AAR, under a short package name): the state store
// its models read.
package environment

class LayoutEnvironment(val store: Any)
