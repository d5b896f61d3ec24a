/*
 * Checks that a BarcodeReader decodes QR codes drawn into pixel images. Each test encodes text
 * with QRCodeWriter, turns the bit matrix into an ARGB pixel array and hands it to the reader as a
 * binarized bitmap. With no hints the reader finds the code itself and returns its text,
 * error-correction level and found points. With the PURE_BARCODE hint a generated code still
 * decodes, while a blank image or a lone non-square dark block makes decode throw h.
 */
package app.barcode

import Ga.d_2
import Ga.h
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeReaderTest {
    /**
     * An anonymous subclass, so the decode logic runs with nothing overridden.
     */
    private val reader = object : BarcodeReader() {}

    private fun image(matrix: BitMatrix): Ga.b_2 {
        // Pixel i sits at column i % width and row i / width; in a 200-wide matrix, i = 201 is
        // column 1, row 1. Set bits become opaque black and clear bits opaque white.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        return Ga.b_2(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels))))
    }

    private fun qr(text: String) = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)

    @Test
    fun decodesAQrCodeFoundInTheImage() {
        val result = reader.decode(image(qr("https://example.org/room/42")))
        assertEquals("https://example.org/room/42", result.result.text)
        // QRCodeWriter with no hints encodes at error-correction level L, and the reader reports
        // that level back in the result metadata.
        assertEquals("L", result.result.resultMetadata[ResultMetadataType.ERROR_CORRECTION_LEVEL])
        // The points the detector found the code at come back with the text.
        assertTrue(result.result.resultPoints.size >= 3)
    }

    @Test
    fun pureBarcodeHintSamplesTheMatrixDirectly() {
        val result = reader.decode(image(qr("pure")), mapOf(d_2.PURE_BARCODE to true))
        assertEquals("pure", result.result.text)
    }

    @Test(expected = h::class)
    fun pureBarcodeHintOnABlankImageFindsNothing() {
        // A new BitMatrix has every bit clear, so the image is all white.
        reader.decode(image(BitMatrix(60, 60)), mapOf(d_2.PURE_BARCODE to true))
    }

    @Test(expected = h::class)
    fun pureBarcodeHintOnANonSquareRegionFindsNothing() {
        val matrix = BitMatrix(60, 60)
        // setRegion takes left, top, width and height, so this darkens a 30 by 12 block at (10,
        // 10), a dark area that is not square.
        matrix.setRegion(10, 10, 30, 12)
        reader.decode(image(matrix), mapOf(d_2.PURE_BARCODE to true))
    }
}
