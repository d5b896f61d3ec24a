// Stand-in for Material Components' absolute corner size under a shrunk package (the library is an
// AAR no registry here serves): a corner's radius in pixels.
package corner

data class CornerSize(val size: Float)
