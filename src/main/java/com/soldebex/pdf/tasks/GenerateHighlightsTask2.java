package com.soldebex.pdf.tasks;

import reactive.AsyncResult;
import reactive.ResultEmitter;
import reactive.ResultSubscribeAction;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Highlights;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.TextSearch;
import com.soldebex.pdf.TextSearchResult;
import com.soldebex.pdf.model.HighlightQuadPath;

import operators.CreatedResult;
import operators.DefaultResultEmitter;

import scheduling.SchedulerPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenerateHighlightsTask2 {

    /**
     * Generates quad paths for highlighting
     *
     * @param pdfViewCtrl            the PDF view control
     * @param pageStart              the start page to generate highlights
     * @param pageEnd                the end page to generate highlights
     * @param searchPattern          the string to search
     * @param matchCase              whether to match case (false for case-insensitive)
     * @param matchWholeWords        whether to match the whole words
     * @param useRegularExpressions  whether the search string is a regular expression
     * @return result that when subscribed, returns a SparseArray of lists of HighlightQuadPaths
     */
    public static AsyncResult generateQuadPaths(
            @NonNull PDFViewCtrl pdfViewCtrl,
            int pageStart,
            int pageEnd,
            String searchPattern,
            boolean matchCase,
            boolean matchWholeWords,
            boolean useRegularExpressions) {
        // The search runs on SchedulerPool.background when the result is subscribed. The
        // SparseArray key is the offset from pageStart, not the page number (pageStart maps to 0).
        // Pages with no quads have no entry.
        return new CreatedResult((ResultSubscribeAction) (ResultEmitter emitter) -> {

            // e_page_stop makes run() report e_page at each page boundary, and the loop below uses
            // that to move to the next slot.
            int searchFlags = matchCase ?
                    TextSearch.e_page_stop | TextSearch.e_highlight |
                    TextSearch.e_case_sensitive
                    : TextSearch.e_page_stop | TextSearch.e_highlight;

            if (matchWholeWords) {
                searchFlags |= TextSearch.e_whole_word;
            }
            if (useRegularExpressions) {
                searchFlags |= TextSearch.e_reg_expression;
            }
            // One Highlights entry per page in the requested range
            int numPages = (pageEnd > pageStart) ? pageEnd - pageStart + 1 : 1;
            SparseArray<List<HighlightQuadPath>> highlightResults = new SparseArray<>();
            // One slot per page: pages 3..5 give 5 - 3 + 1 = 3 slots. When pageEnd <= pageStart
            // there is a single slot.
            Highlights[] highlightMatches = new Highlights[numPages];
            for (int i = 0; i < highlightMatches.length; i++) {
                highlightMatches[i] = new Highlights();
            }

            boolean RTLLayout = pdfViewCtrl.getRightToLeftLanguage();
            boolean isLocked = false;
            PDFDoc pdfDoc = pdfViewCtrl.getDoc();
            try (TextSearch textSearch = new TextSearch()) {
                if (RTLLayout) {
                    textSearch.setRightToLeftLanguage(true);
                }

                // The lock is taken inside the try so the finally can release it. isLocked is set
                // only after locking succeeds, so an exception from docLockRead never triggers an
                // unlock.
                pdfViewCtrl.docLockRead();
                isLocked = true;

                boolean isTextSearchInitialized = textSearch.begin(pdfDoc,
                        searchPattern, searchFlags, pageStart, pageEnd);
                if (isTextSearchInitialized) {
                    int i = 0;
                    while (true) {
                        // Checked before each run(). After disposal the loop stops, but the
                        // matches gathered so far are still emitted through onSuccess.
                        if (((DefaultResultEmitter) emitter).isDisposed()) {
                            break;
                        }

                        TextSearchResult result = textSearch.run();
                        // Add highlight for only one page
                        if (result.getCode() == TextSearchResult.e_found) {
                            // Matches that would land past the last slot are dropped rather than
                            // throwing.
                            if (0 <= i && i < highlightMatches.length) {
                                // Concatenate search results into the same page
                                highlightMatches[i].add(result.getHighlights());
                            }
                        } else if (result.getCode() == TextSearchResult.e_page) {
                            // The end of a page was reached, so later matches belong to the next
                            // slot.
                            i++;
                        } else {
                            // Exit loop when all pages have been done
                            break;
                        }
                    }
                    for (int j = 0; j < highlightMatches.length; j++) {
                        // Query quad paths for each page
                        List<HighlightQuadPath> pageQuadPaths = getQuadPathsFromHighlights(
                                highlightMatches[j], pdfDoc);
                        if (!pageQuadPaths.isEmpty()) {
                            highlightResults.put(j, pageQuadPaths);
                        }
                    }
                    ((DefaultResultEmitter) emitter).onSuccess(highlightResults);
                } else {
                    // A failed begin is reported as an error, not as an empty result.
                    Exception exception = new Exception(
                            "TextSearch initialization failed");
                    ((DefaultResultEmitter) emitter).onError(exception);
                }

            } catch (PDFNetException e) {
                ((DefaultResultEmitter) emitter).onError(e);
            } finally {
                // Unlock docview if it has been locked
                if (isLocked) {
                    pdfViewCtrl.docUnlockRead();
                }
            }
        }, 0)
        .subscribeOn(SchedulerPool.background);
    }

    private static List<HighlightQuadPath> getQuadPathsFromHighlights(Highlights highlightsMatched,
            PDFDoc pdfDoc) throws PDFNetException {

        List<HighlightQuadPath> quadPaths = new ArrayList<>();
        try {
            highlightsMatched.begin(pdfDoc);
            while (highlightsMatched.hasNext()) {
                double[] p4s = highlightsMatched.getCurrentQuads();
                // Each quad is 8 doubles (four x,y points), e.g. 24 values give 3 quads. Values
                // left over short of 8 are ignored.
                int currentNumQuads = p4s.length / 8;
                if (currentNumQuads == 0) {
                    // The iterator must still advance here, otherwise the loop would never end.
                    highlightsMatched.next();
                    continue;
                }

                for (int i = 0, p4Index = 0; i < currentNumQuads; i++, p4Index += 8) {
                    quadPaths.add(new HighlightQuadPath(Arrays.copyOfRange(p4s, p4Index,
                            p4Index + 8)));
                }
                highlightsMatched.next();
            }
        } finally {
            // Closes the Highlights even if reading throws, so each page's Highlights is usable
            // only once.
            highlightsMatched.close();
        }
        return quadPaths;
    }
}
