package request

import processing.Packet

/** A captured packet to process, with the JPEG quality asked for. */
class ProcessRequest(val packet: Packet, val jpegQuality: Int)
