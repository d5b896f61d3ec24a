package media

import java.nio.ByteBuffer

/** One AV1 open bitstream unit: its OBU [type] (0 to 15) and its [payload] bytes. */
class ObuUnit(val type: Int, val payload: ByteBuffer)
