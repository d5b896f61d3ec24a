/*
 * SendEligibilityCheck behaves according to its last argument. With 1, it checks each AudienceKind
 * in a ViewContext config against the page state and form rule it is invoked with, and gives true
 * only when all of them pass. With 0, it runs a lookup result through IdLookup.combine with the
 * other argument unless that result failed.
 */
package app.timing

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import rules.AudienceKind
import survey.FilterRule
import survey.PageState
import survey.SubmitState
import webview.player.ViewContext

class SendEligibilityCheckTest {

    /**
     * Builds a mode 1 check over the given kinds and passes the page state and form rule as the
     * first two invoke arguments.
     */
    private fun enabled(kinds: List<AudienceKind>?, page: PageState?, rule: FilterRule?): Any? =
        SendEligibilityCheck(ViewContext(ViewContext.Config(kinds)), null, 1).invoke(page, rule, null)

    /** Every configured condition must hold; with none configured the view is enabled. */
    @Test
    fun allConfiguredConditionsMustHold() {
        val middle = PageState(1, 3, false)
        assertEquals(true, enabled(null, null, null))
        assertEquals(true, enabled(listOf(AudienceKind.PAGER_NEXT, AudienceKind.PAGER_PREVIOUS), middle, null))
        // At index 2 of 3 there is no next page, so PAGER_NEXT fails.
        assertEquals(false, enabled(listOf(AudienceKind.PAGER_NEXT), PageState(2, 3, false), null))
        // The middle page with its third flag set fails PAGER_PREVIOUS.
        assertEquals(false, enabled(listOf(AudienceKind.PAGER_PREVIOUS), PageState(1, 3, true), null))
        // PAGER_NEXT passes on the middle page, but FORM_SUBMISSION has no form rule to check, so
        // the result is false.
        assertEquals(false, enabled(listOf(AudienceKind.PAGER_NEXT, AudienceKind.FORM_SUBMISSION), middle, null))
        assertEquals(true, enabled(listOf(AudienceKind.FORM_SUBMISSION), null, FilterRule(FilterRule.Mode.IMMEDIATE, SubmitState.ERROR)))
        // In IMMEDIATE mode, an ERROR state still allows submission while a SUBMITTED state does
        // not.
        assertEquals(false, enabled(listOf(AudienceKind.FORM_SUBMISSION), null, FilterRule(FilterRule.Mode.IMMEDIATE, SubmitState.SUBMITTED)))
    }

    /** An on-demand form passes while its input is unchecked; an immediate one only once valid or being checked. */
    @Test
    fun formValidationDependsOnMode() {
        val kinds = listOf(AudienceKind.FORM_VALIDATION)
        assertEquals(true, enabled(kinds, null, FilterRule(FilterRule.Mode.ON_DEMAND, SubmitState.PENDING_VALIDATION)))
        assertEquals(false, enabled(kinds, null, FilterRule(FilterRule.Mode.IMMEDIATE, SubmitState.PENDING_VALIDATION)))
        assertEquals(true, enabled(kinds, null, FilterRule(FilterRule.Mode.IMMEDIATE, SubmitState.VALIDATING)))
        assertEquals(false, enabled(kinds, null, FilterRule(FilterRule.Mode.ON_DEMAND, SubmitState.INVALID)))
        assertEquals(false, enabled(kinds, null, null))
    }

    /** A successful lookup is combined with the other value; a failed one passes on untouched. */
    @Test
    fun lookupsAreCombinedOnlyOnSuccess() {
        val lookup = object : IdLookup {
            override suspend fun lookup(name: String?, uuid: UUID?): Any? = name
            override fun combine(value: Any?, other: Any?): Any = "$value+$other"
        }
        // In mode 0 the first invoke argument holds the lookup result and the second is the other
        // value, so combine yields "id+audience".
        val ok = SendEligibilityCheck(lookup, null, 0).invoke(mi.u_2("id"), "audience", null) as mi.u_2
        assertEquals("id+audience", ok.p)
        val error = IllegalStateException("offline")
        val failed = SendEligibilityCheck(lookup, null, 0).invoke(mi.u_2(mi.FailureResult(error)), "audience", null) as mi.u_2
        assertSame(error, mi.u_2.a(failed.p))
    }
}
