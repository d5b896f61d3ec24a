/*
 * A single class that acts as several unrelated helpers, chosen by constructor and kind, all
 * sharing delegate and bits. As an InputReader (kind 7), it forwards I/O to a wrapped reader and
 * reports positions relative to the start offset held in bits. As a FrameListener and MediaClock
 * (kind 1), it queues callbacks on a FrameProcessor's executor and stores the last position in
 * bits. As a SegmentIndex, it reads a ChunkTable shifted by bits. With kind 6, it is one 64-bit
 * chunk of a growable bit set chained through delegate. The int constructor with any other kind
 * holds a SparseLongArray whose minimum value is cached in bits.
 */
package app.compose;

import android.util.SparseLongArray;

import app.support.DateFormatter;
import dispatching.PairTask;
import extractor.ChunkTable;
import extractor.InputReader;
import extractor.OffsetSeekMapping;
import extractor.OutputSink;
import extractor.SeekMapping;
import extractor.TrackSink;
import manifest.UriRange;
import mediaerrors.DecoderException;
import mediaerrors.FormatException;
import mediaerrors.ParserException;
import mediaerrors.ReaderException;
import mediaerrors.SourceException;
import mediaerrors.StreamException;
import output.FrameListener;
import pipeline.FrameProcessor;
import pipeline.PositionTask;
import pipeline.SizeTask;
import pipeline.SpeedTask;
import playback.FrameInfo;
import playback.MediaClock;
import playback.PlaybackParameters;
import segments.SegmentIndex;
import tasks.SelectorRunnable;
import utils.EmptyString;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.NoSuchElementException;

public final class MultiSourceAdapter implements MediaClock, SegmentIndex, FrameListener, InputReader, OutputSink {
    /**
     * Only toString branches on kind. Every other method relies on the object having been built
     * with a matching constructor and delegate type.
     */
    public final int kind;
    /**
     * The wrapped object, whose type depends on the role: InputReader, OutputSink, FrameProcessor,
     * ChunkTable, Orientation, SparseLongArray, or the next bit-set chunk (null at the tail).
     */
    public Object delegate;
    /**
     * A 64-bit value that depends on the role: a start offset, a stored position, a time offset, a
     * packed pair of floats, one chunk's bits, or the cached minimum.
     */
    public long bits;

    public MultiSourceAdapter(long bits, Object delegate, int kind) {
        this.kind = kind;
        this.bits = bits;
        this.delegate = delegate;
    }

    public MultiSourceAdapter(Object delegate, long bits, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.bits = bits;
    }

    /**
     * Wraps a reader whose position is already at or past start, and reports positions as
     * distances from start. For example, a reader at 1000 with start 200 reports 800.
     */
    public MultiSourceAdapter(InputReader input, long start) {
        this.kind = 7;
        this.delegate = input;
        DateFormatter.checkArgument(input.getPosition() >= start);
        this.bits = start;
    }

    public MultiSourceAdapter(FrameProcessor processor) {
        this.kind = 1;
        this.delegate = processor;
    }

    /**
     * Kind 6 makes an empty bit-set chunk with no successor. Any other kind starts an empty
     * SparseLongArray for put.
     */
    public MultiSourceAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.bits = 0L;
                return;
            default:
                this.delegate = new SparseLongArray();
                return;
        }
    }

    /**
     * This listener callback and those below do no work inline: each one posts a task to the
     * processor's executor.
     */
    @Override
    public final void onFrameInfo(FrameInfo frameInfo) {
        ((FrameProcessor) this.delegate).executor.execute(new PairTask(26, this, frameInfo));
    }

    @Override
    public final void setSpeed(float f) {
        ((FrameProcessor) this.delegate).executor.execute(new SpeedTask(this, f, 1));
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters parameters) {
    }

    @Override
    public final void endTracks() {
        ((OutputSink) this.delegate).endTracks();
    }

    @Override
    public final void setPosition(long positionUs, boolean z) {
        // A position of 0 also sets positionReset on the processor before the task is queued.
        if (positionUs == 0) {
            ((FrameProcessor) this.delegate).positionReset = true;
        }
        // bits is stored before posting, so getPositionUs reports the new value while the task is
        // still pending.
        this.bits = positionUs;
        ((FrameProcessor) this.delegate).executor.execute(new PositionTask(this, positionUs, z, 1));
    }

    /**
     * Adds the pointer's movement since its previous position to the running offset in bits. Once
     * the offset reaches the threshold f, it returns the part beyond f; until then it returns the
     * unspecified offset.
     */
    public final long accumulate(pointer.PointerChange change, float f) {
        long delta = geometry.OffsetHolder.minus(change.position, change.previousPosition);
        long total = geometry.OffsetHolder.plus(this.bits, delta);
        this.bits = total;
        Orientation orientation = (Orientation) this.delegate;
        // With no orientation, the whole vector length is tested. Otherwise only the component
        // along the orientation is tested, read by toFloat with its sign dropped.
        if ((orientation == null ? geometry.OffsetHolder.distance(total) : Math.abs(toFloat(total))) >= f) {
            if (orientation == null) {
                long current = this.bits;
                // Scales the unit direction of the total by f and subtracts the result. For
                // example, total (6, 8) has length 10, so with f = 8 the excess (4.8, 6.4) leaves
                // (1.2, 1.6).
                long excess = geometry.OffsetHolder.times(geometry.OffsetHolder.div(current, geometry.OffsetHolder.distance(current)), f);
                return geometry.OffsetHolder.minus(this.bits, excess);
            }
            // Moves the main component toward zero by f. For example, horizontal x = 10 with f = 8
            // gives 2, and x = -10 gives -2.
            float along = toFloat(this.bits) - Math.signum(toFloat(this.bits)) * f;
            long current = this.bits;
            Orientation horizontal = Orientation.Horizontal;
            // The cross component is kept unchanged: the low half (y) for Horizontal and the high
            // half (x) otherwise, which is the half toFloat does not read.
            float across = Float.intBitsToFloat((int) (orientation == horizontal ? current & 4294967295L : current >> 32));
            if (orientation == horizontal) {
                return (long) Float.floatToRawIntBits(along) << 32 | Float.floatToRawIntBits(across) & 4294967295L;
            }
            return (long) Float.floatToRawIntBits(across) << 32 | Float.floatToRawIntBits(along) & 4294967295L;
        }
        // unspecified offset: both halves are NaN
        return 9205357640488583168L;
    }

    @Override
    public final long getAvailableSegmentCount(long j, long j2) {
        return ((ChunkTable) this.delegate).count;
    }

    @Override
    public final long getDurationUs(long j, long j2) {
        // The segment number j indexes durationsUs directly, so a number outside the table throws.
        return ((ChunkTable) this.delegate).durationsUs[(int) j];
    }

    @Override
    public final long getFirstAvailableSegmentNum(long j, long j2) {
        return 0L;
    }

    @Override
    public final long getFirstSegmentNum() {
        return 0L;
    }

    @Override
    public final long getLength() {
        // Length, position and peek position each subtract the start offset in bits from the
        // wrapped reader's value.
        return ((InputReader) this.delegate).getLength() - this.bits;
    }

    @Override
    public final long getNextSegmentAvailableTimeUs(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public final long getPeekPosition() {
        return ((InputReader) this.delegate).getPeekPosition() - this.bits;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public final long getPosition() {
        return ((InputReader) this.delegate).getPosition() - this.bits;
    }

    @Override
    public final long getPositionUs() {
        return this.bits;
    }

    @Override
    public final long getSegmentCount(long j) {
        return ((ChunkTable) this.delegate).count;
    }

    @Override
    public final long getSegmentNum(long j, long j2) {
        ChunkTable table = (ChunkTable) this.delegate;
        // Shifts the query time by bits before EmptyString.searchFloor looks it up in timesUs. For
        // example, with bits 500 a query for 1000 becomes 1500.
        return EmptyString.searchFloor(j + this.bits, table.timesUs, true);
    }

    @Override
    public final UriRange getSegmentUrl(long j) {
        int index = (int) j;
        ChunkTable table = (ChunkTable) this.delegate;
        return new UriRange(null, table.offsets[index], table.sizes[index]);
    }

    @Override
    public final long getTimeUs(long j) {
        // Reverses the shift applied in getSegmentNum: table times are reported minus bits.
        return ((ChunkTable) this.delegate).timesUs[(int) j] - this.bits;
    }

    /**
     * Indexes of 64 and up go to the next chunk with 64 subtracted. Unlike set, get, insert and
     * remove, clear never creates a missing chunk, so clearing past the chain does nothing.
     */
    public final void clear(int index) {
        if (index >= 64) {
            MultiSourceAdapter next = (MultiSourceAdapter) this.delegate;
            if (next != null) {
                next.clear(index - 64);
            }
            return;
        }
        this.bits &= ~(1L << index);
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    /**
     * Counts the set bits strictly below index across the chain. For example, bits 0b1011 with
     * index 2 count 2, and an index past the last chunk counts every bit.
     */
    public final int countBelow(int index) {
        MultiSourceAdapter next = (MultiSourceAdapter) this.delegate;
        if (next == null) {
            if (index >= 64) {
                return Long.bitCount(this.bits);
            }
            return Long.bitCount(this.bits & (1L << index) - 1L);
        }
        if (index < 64) {
            return Long.bitCount(this.bits & (1L << index) - 1L);
        }
        int rest = next.countBelow(index - 64);
        return Long.bitCount(this.bits) + rest;
    }

    public final void ensureNext() {
        if ((MultiSourceAdapter) this.delegate == null) {
            this.delegate = new MultiSourceAdapter(6);
        }
    }

    /**
     * Reading past the chain allocates empty chunks, so get can grow the chain.
     */
    public final boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return ((MultiSourceAdapter) this.delegate).get(index - 64);
        }
        return (this.bits & 1L << index) != 0L;
    }

    /**
     * Opens a slot at index by shifting the higher bits up one and writes z there. The bit pushed
     * out of position 63 is carried into index 0 of the next chunk.
     */
    public final void insert(int index, boolean z) {
        if (index >= 64) {
            ensureNext();
            ((MultiSourceAdapter) this.delegate).insert(index - 64, z);
            return;
        }
        long current = this.bits;
        boolean lastSet = (0x8000000000000000L & current) != 0L;
        long mask = (1L << index) - 1L;
        // For example, with bits 0b101 and index 1, the part above index (0b100) shifts to 0b1000
        // and the low 0b1 stays, giving 0b1001. Setting index 1 then gives 0b1011.
        this.bits = (current & ~mask) << 1 | current & mask;
        if (z) {
            set(index);
        } else {
            clear(index);
        }
        // The carry is skipped only when bit 63 was clear and there is no next chunk. A clear
        // carry into an existing chunk still shifts that whole chunk.
        if (!lastSet && (MultiSourceAdapter) this.delegate == null) {
            return;
        }
        ensureNext();
        ((MultiSourceAdapter) this.delegate).insert(0, lastSet);
    }

    /**
     * The seek map is wrapped in an OffsetSeekMapping together with this adapter before it is
     * passed on. track and endTracks pass straight through.
     */
    @Override
    public final void attachSeekMap(SeekMapping mapping) {
        ((OutputSink) this.delegate).attachSeekMap(new OffsetSeekMapping(this, mapping, mapping));
    }

    @Override
    public final void onEnded() {
        ((FrameProcessor) this.delegate).executor.execute(new SelectorRunnable(this, 24));
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        ((FrameProcessor) this.delegate).executor.execute(new SizeTask(this, width, height, 1));
    }

    /**
     * Deletes the bit at index, shifts the higher bits down one, pulls the next chunk's bit 0 into
     * position 63, and returns whether the deleted bit was set.
     */
    public final boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return ((MultiSourceAdapter) this.delegate).remove(index - 64);
        }
        long mask = 1L << index;
        long current = this.bits;
        boolean wasSet = (current & mask) != 0L;
        long cleared = current & ~mask;
        this.bits = cleared;
        long below = mask - 1L;
        // Bits below index stay in place. The cleared upper part rotates right by one, and because
        // its lowest bit is 0, the rotation leaves 0 in bit 63. For example, removing index 1 from
        // 0b1011 gives 0b101.
        this.bits = cleared & below | Long.rotateRight(~below & cleared, 1);
        MultiSourceAdapter next = (MultiSourceAdapter) this.delegate;
        if (next != null) {
            // The removal from the next chunk runs even when its bit 0 is clear, so every later
            // chunk also shifts down.
            if (next.get(0)) {
                set(63);
            }
            ((MultiSourceAdapter) this.delegate).remove(0);
        }
        return wasSet;
    }

    /**
     * read, peek and skip calls go straight to the wrapped reader with no offset applied.
     */
    @Override
    public final int peek(byte[] bArr, int offset, int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).peek(bArr, offset, length);
    }

    @Override
    public final boolean peekFully(byte[] bArr, int offset, int length, boolean z) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).peekFully(bArr, offset, length, z);
    }

    public final void reset() {
        this.bits = 0L;
        MultiSourceAdapter next = (MultiSourceAdapter) this.delegate;
        if (next != null) {
            next.reset();
        }
    }

    public final void set(int index) {
        if (index >= 64) {
            ensureNext();
            ((MultiSourceAdapter) this.delegate).set(index - 64);
            return;
        }
        this.bits |= 1L << index;
    }

    @Override
    public final int read(byte[] bArr, int offset, int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).read(bArr, offset, length);
    }

    @Override
    public final void resetPeekPosition() {
        ((InputReader) this.delegate).resetPeekPosition();
    }

    /**
     * Keeps the largest value per key and caches the minimum across keys in bits;
     * -9223372036854775807L is what get returns for a key with no value. For example, with {1: 5,
     * 2: 9} and bits 5, put(1, 7) rescans and the minimum becomes 7. A later put(2, 12) leaves it
     * at 7, because 9 was not the cached minimum.
     */
    public final void put(int key, long value) {
        SparseLongArray array = (SparseLongArray) this.delegate;
        long previous = array.get(key, -9223372036854775807L);
        if (previous == -9223372036854775807L || value > previous) {
            array.put(key, value);
            // The minimum is rescanned only for a new key, or when the raised key held the cached
            // minimum. Otherwise raising a value cannot lower the minimum.
            if (previous == -9223372036854775807L || previous == this.bits) {
                String empty = EmptyString.EMPTY;
                if (array.size() == 0) {
                    throw new NoSuchElementException();
                }
                long min = Long.MAX_VALUE;
                for (int k = 0; k < array.size(); k++) {
                    min = Math.min(min, array.valueAt(k));
                }
                this.bits = min;
                return;
            }
        }
    }

    @Override
    public final int skip(int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).skip(length);
    }

    @Override
    public final void advancePeekPosition(int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        ((InputReader) this.delegate).advancePeekPosition(length);
    }

    @Override
    public final void peekFully(byte[] bArr, int offset, int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        ((InputReader) this.delegate).peekFully(bArr, offset, length);
    }

    @Override
    public final boolean readFully(byte[] bArr, int offset, int length, boolean z) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).readFully(bArr, offset, length, z);
    }

    @Override
    public final boolean skipFully(int length, boolean z) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).skipFully(length, z);
    }

    @Override
    public final void readFully(byte[] bArr, int offset, int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        ((InputReader) this.delegate).readFully(bArr, offset, length);
    }

    @Override
    public final void skipFully(int length) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        ((InputReader) this.delegate).skipFully(length);
    }

    @Override
    public final boolean advancePeekPosition(int length, boolean z) throws SourceException, StreamException, FormatException, DecoderException, ParserException, ReaderException, EOFException, InterruptedIOException {
        return ((InputReader) this.delegate).advancePeekPosition(length, z);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                // The chunk view prints later chunks first, joined by "xx", then this chunk in
                // binary, so the highest indexes appear leftmost. Long.toBinaryString drops
                // leading zeros.
                return (MultiSourceAdapter) this.delegate == null ? Long.toBinaryString(this.bits) : ((MultiSourceAdapter) this.delegate).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    @Override
    public final TrackSink track(int id, int type) {
        return ((OutputSink) this.delegate).track(id, type);
    }

    /**
     * Reads the main axis of a packed offset: the high 32 bits as a float for Horizontal, and the
     * low 32 bits for any other orientation or for null.
     */
    public final float toFloat(long j) {
        return Float.intBitsToFloat((int) ((Orientation) this.delegate == Orientation.Horizontal ? j >> 32 : j & 4294967295L));
    }
}
