/*
 * Decodes an image along one of two paths and attaches metadata to the outcome. If hints contain
 * the PURE_BARCODE key, extractPureBits crops and samples the image's bit matrix itself, and no
 * points are kept. Otherwise a Q5.f_2 built from image.a() returns bits and points through
 * h(hints). The shared decoder's b turns those bits into a result whose fields fill an l_2.
 * extractPureBits calls moduleSize with the top-left set bit it found.
 */
package app.barcode;

import Ga.d_2;
import Ga.f_2;
import Ga.h;
import Ga.l_2;
import Ga.n_2;

import Ia.e_2;

import La.b_2;

import java.util.List;
import java.util.Map;

public abstract class BarcodeReader {

    /**
     * This array is empty, so the point swap, which needs at least three points, skips it.
     */
    private static final n_2[] NO_POINTS = new n_2[0];

    private final b_2 decoder = new b_2();

    public l_2 decode(Ga.b_2 image) throws f_2, h {
        return decode(image, null);
    }

    public final l_2 decode(Ga.b_2 image, Map<d_2,?> hints) throws f_2, h {
        e_2 decoderResult;
        Ia.f_2 detectorResult;
        n_2[] points;
        if (hints != null && hints.containsKey(d_2.PURE_BARCODE)) {
            Ia.b_2 bits = extractPureBits(image.a());
            decoderResult = decoder.b(bits, hints);
            points = NO_POINTS;
        } else {
            detectorResult = new Q5.f_2(image.a()).h(hints);
            decoderResult = decoder.b(detectorResult.a, hints);
            points = detectorResult.b;
        }
        Ik.m_2 metadata = decoderResult.d;
        if (metadata != null
            && points != null
            && points.length >= 3) {
            // Mirror points
            n_2 temp = points[0];
            points[0] = points[2];
            points[2] = temp;
        }
        l_2 result = new l_2(decoderResult.a, points);
        List<byte[]> byteSegments = decoderResult.b;
        if (byteSegments != null) {
            result.a(Ga.m_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.c;
        if (ecLevel != null) {
            result.a(Ga.m_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The two structured-append values are attached only when both are non-negative.
        if (decoderResult.e >= 0 && decoderResult.f >= 0) {
            result.a(Ga.m_2.STRUCTURED_APPEND_SEQUENCE, decoderResult.f);
            result.a(Ga.m_2.STRUCTURED_APPEND_PARITY, decoderResult.e);
        }
	return result;
    }

    public void reset() {
    }

    private static Ia.b_2 extractPureBits(Ia.b_2 image) throws h {
	// Locate the first and the last set bit of the matrix
	int[] words = image.H;
	int rowSize = image.G;
	int[] topLeftOnBit = null;
	int first = 0;
	while (first < words.length && words[first] == 0) {
	    first++;
	}
	if (first != words.length) {
	    int bit = 0;
	    // Finds the lowest set bit. For word 8 the loop stops at bit 3, so x is the word's
	    // position within its row times 32, plus 3.
	    while (words[first] << (31 - bit) == 0) {
		bit++;
	    }
	    topLeftOnBit = new int[] {((first % rowSize) << 5) + bit, first / rowSize};
	}
	int[] bottomRightOnBit = null;
	int last = words.length - 1;
	while (last >= 0 && words[last] == 0) {
	    last--;
	}
	if (last >= 0) {
	    int bit = 31;
	    // Finds the highest set bit by unsigned shifts from 31 downward.
	    while (words[last] >>> bit == 0) {
		bit--;
	    }
	    bottomRightOnBit = new int[] {((last % rowSize) << 5) + bit, last / rowSize};
	}
	// An all-zero matrix leaves both corners null.
	if (topLeftOnBit == null || bottomRightOnBit == null) {
	    throw h.G;
	}
	int width = image.p;

	float moduleSize = moduleSize(topLeftOnBit, image);

	int top = topLeftOnBit[1];
	int bottom = bottomRightOnBit[1];
	int left = topLeftOnBit[0];
	int right = bottomRightOnBit[0];
	if (left >= right || top >= bottom) {
	    throw h.G;
	}
	if (bottom - top != right - left) {
	    // Square up the region by deriving the right edge from its height
	    right = left + (bottom - top);
	    if (right >= width) {
		// The derived right edge lies off the image
		throw h.G;
	    }
	}

	// With left 10, right 219 and module size 10, the inclusive span of 210 gives 21 modules.
	int matrixWidth = Math.round((right - left + 1) / moduleSize);
	int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
	if (matrixWidth <= 0 || matrixHeight <= 0) {
	    throw h.G;
	}
	if (matrixHeight != matrixWidth) {
	    // The symbol must be square
	    throw h.G;
	}
	// Shifting by half a module samples near module centres. If the last sample passes the edge by
	// at most this nudge, the origin is pulled back; by more, the region is rejected.
	int nudge = (int)(moduleSize / 2.0f);
	top += nudge;
	left += nudge;
	int correctedRight = left + (int)((matrixWidth - 1) * moduleSize);
	if (correctedRight - right > 0) {
	    if (correctedRight - right > nudge) {
		throw h.G;
	    } else {
		left -= correctedRight - right;
	    }
	}
	int correctedBottom = top + (int)((matrixHeight - 1) * moduleSize);
	if (correctedBottom - bottom > 0) {
	    if (correctedBottom - bottom > nudge) {
		throw h.G;
	    } else {
		top -= correctedBottom - bottom;
	    }
	}

	Ia.b_2 bits = new Ia.b_2(matrixWidth, matrixHeight);
	for (int y = 0; y < matrixHeight; y++) {
	    int iOffset = top + (int) (y * moduleSize);
	    for (int x = 0; x < matrixWidth; x++) {
		if (image.b(left + (int)(x * moduleSize), iOffset)) {
		    bits.c(x, y);
		}
	    }
	}
	return bits;
    }

    /**
     * Steps diagonally from the top-left set bit until image.b's value has changed five times,
     * then divides the horizontal distance by 7. A fifth change 70 pixels in gives 10.0. Reaching
     * an edge first throws.
     */
    private static float moduleSize(int[] leftTopBlack, Ia.b_2 image) throws h {
	int height = image.B;
	int width = image.p;
	int x = leftTopBlack[0];
	int y = leftTopBlack[1];
	boolean inBlack = true;
	int transitions = 0;
	while (x < width && y < height) {
	    if (inBlack != image.b(x, y)) {
		if (++transitions == 5) {
		    break;
		}
		inBlack = !inBlack;
	    }
	    x++;
	    y++;
	}
	if (x == width || y == height) {
	    throw h.G;
	}
	return (x - leftTopBlack[0]) / 7.0f;
    }

    public final b_2 getDecoder() {
	return decoder;
    }
}
