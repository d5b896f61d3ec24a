/*
 * Checks the defaults of the XFDF export flags, that the setters chain, and that options read from
 * JSON treat a null entry as unset.
 */
package com.soldebex.fdf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XFDFExportOptionsTest {
    @Test
    fun absentFlagsTakeTheirDefaultsAndSettersChain() {
        val options = XFDFExportOptions()
        assertEquals(false, options.writeAnnotationAppearance)
        assertEquals(true, options.writeImagedata)
        // Each setter returns the same options object, so the calls can be chained.
        assertSame(options, options.setWriteAnnotationAppearance(true).setWriteImagedata(false))
        assertEquals(true, options.writeAnnotationAppearance)
        assertEquals(false, options.writeImagedata)
    }

    @Test
    fun jsonOptionsAreReadAndANullEntryKeepsTheDefault() {
        val options = XFDFExportOptions("""{"WriteAnnotationAppearance": true, "WriteImagedata": null}""")
        assertEquals(true, options.writeAnnotationAppearance)
        // "WriteImagedata": null leaves the default true.
        assertEquals(true, options.writeImagedata)
        assertEquals(options.handle, options.handle)
    }
}
