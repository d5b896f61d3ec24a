package app.flow.collect

import java.io.ByteArrayOutputStream

/** The bytes a value writes of itself, in the order written; toByteArray() reads them back. */
class ParcelBuffer : ByteArrayOutputStream()
