/*
 * String predicate that is true only for the exact, case-sensitive value "department".
 */
package app.chat.messages2

class DepartmentPredicate private constructor(private val kind: Int) : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value == "department"
    }
    companion object {
        /**
         * Shared instances usable wherever a (String) -> Boolean is expected, as in removeAll.
         */
        val DEPARTMENT_MATCHER = DepartmentPredicate(0)
        val DEPARTMENT_MATCHER_ALT = DepartmentPredicate(1)
    }
}
