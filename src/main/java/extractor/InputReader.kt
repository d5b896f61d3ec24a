/*
 * Declares the reading interface extractors use, built on two positions: the read position that
 * reads and skips go by, and the peek position that peeks go by. read, skip, peek and
 * advancePeekPosition each come in up to three forms. One returns an Int count, one takes
 * allowEndOfInput and returns a Boolean, and one returns nothing. getLength may report -1, so
 * callers check it before treating it as a size.
 */
package extractor

import mediaerrors.DecoderException
import mediaerrors.FormatException
import mediaerrors.ParserException
import mediaerrors.ReaderException
import mediaerrors.SourceException
import mediaerrors.StreamException
import java.io.EOFException
import java.io.InterruptedIOException

/**
 * The input an extractor reads: a read position, a peek position ahead of it, and reads, peeks and
 * skips that may end the input (EOFException) or fail.
 */
interface InputReader {
    fun getPosition(): Long
    fun getPeekPosition(): Long
    /** The input's length in bytes, or -1 when unknown. */
    fun getLength(): Long

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun readFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    /**
     * With no result, a read that cannot be completed can only be reported by throwing, with
     * EOFException among the declared types.
     */
    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun readFully(buffer: ByteArray, offset: Int, length: Int)

    /**
     * skip passes over input without a buffer and reports an Int count, as read does.
     */
    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun skip(length: Int): Int

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun skipFully(length: Int, allowEndOfInput: Boolean): Boolean

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun skipFully(length: Int)

    /**
     * Peeks take the same buffer, offset and length as read but go by the peek position.
     */
    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun peek(buffer: ByteArray, offset: Int, length: Int): Int

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun peekFully(buffer: ByteArray, offset: Int, length: Int)

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean

    @Throws(SourceException::class, StreamException::class, FormatException::class, DecoderException::class, ParserException::class, ReaderException::class, EOFException::class, InterruptedIOException::class)
    fun advancePeekPosition(length: Int)

    /**
     * The only operation here that declares no exceptions.
     */
    fun resetPeekPosition()
}
