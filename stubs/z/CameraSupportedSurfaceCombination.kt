// Stand-in for z.CameraSupportedSurfaceCombination, the camera library's shrunk table of a camera's supported surface combinations: the camera's info it was made for.
package z

class CameraSupportedSurfaceCombination(val cameraInfo: Any)
