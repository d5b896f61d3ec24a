// Stand-in for com.soldebex.pdf.annots.Highlight of the PDF library: a highlight annotation.
package com.soldebex.pdf.annots;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Rect;

public class Highlight extends Annot {
    private Highlight(Rect rect) {
        super(Annot.e_Highlight, rect);
    }

    /** A highlight over rect; the stand-in keeps it apart from the document's native pages. */
    public static Highlight create(PDFDoc doc, Rect rect) {
        return new Highlight(rect);
    }
}
