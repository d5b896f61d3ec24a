package camera.tasks

/** How a video's colours are encoded (an encoding number) and with how many bits each. */
data class DynamicRange(val encoding: Int, val bitDepth: Int)
