/*
 * Supplies a fresh MutableStateFlow starting from an empty list on each call.
 */
package knowledgebase.articles

import kotlinx.coroutines.flow.MutableStateFlow

internal object EmptyListLambda : () -> Any {
    override fun invoke(): Any = MutableStateFlow(emptyList<Any>())
}
