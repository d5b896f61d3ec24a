package streams

import java.io.ByteArrayOutputStream

/** Bytes written into memory, to be read out as one array. */
class ByteStream : ByteArrayOutputStream()
