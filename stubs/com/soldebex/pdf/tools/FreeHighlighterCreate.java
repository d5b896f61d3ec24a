// Stand-in for com.soldebex.pdf.tools.FreeHighlighterCreate of the PDF library: the tool that
// draws a free-hand highlight. The stand-in draws nothing (the renderer is not here); it is a tool
// like the others.
package com.soldebex.pdf.tools;

import com.soldebex.pdf.PDFViewCtrl;

public abstract class FreeHighlighterCreate extends Tool {
    public FreeHighlighterCreate(PDFViewCtrl ctrl) {
        super(ctrl);
    }
}
