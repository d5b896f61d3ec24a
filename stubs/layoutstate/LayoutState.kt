// Stand-in for Airship layout state internals (an AAR, under a short package name): the data an
// event is reported with (the form and button it came from), what a form's status listener is told,
// the values kept for one state identifier, a state that reports with those values, and a form's
// reportable identity.
package layoutstate

class ReportingData(val layoutData: Any?, val formInfo: Any?, val pagerData: Any?, val buttonIdentifier: String?) {
    companion object {
        /** layoutData's context with the form, pager and button given; a set bit of mask (1 form, 2 pager, 4 button) keeps layoutData's own instead. */
        @JvmStatic
        fun derive(layoutData: Any?, formInfo: Any?, pagerData: Any?, buttonIdentifier: String?, mask: Int): ReportingData {
            val base = layoutData as? ReportingData
            return ReportingData(
                base?.layoutData ?: layoutData,
                if (mask and 1 != 0) base?.formInfo else formInfo,
                if (mask and 2 != 0) base?.pagerData else pagerData,
                if (mask and 4 != 0) base?.buttonIdentifier else buttonIdentifier
            )
        }
    }
}

enum class FormStatus { DISPLAYED, SUBMITTED, VALID, INVALID }

fun interface FormStatusListener {
    fun onStatus(status: FormStatus)
}

class StateEntry(val values: List<Any?>)

class ReportableState(val identifier: String) {
    fun toReport(values: List<Any?>): Any = identifier to values
}

/** A form as reported: its id (p), type (G) and response type (B). */
class FormInfo(@JvmField val p: String, @JvmField val G: String, @JvmField val B: String?)
