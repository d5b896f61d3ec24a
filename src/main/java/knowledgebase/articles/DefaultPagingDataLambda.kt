/*
 * Supplies a new MutableSharedFlow with no replay on each invoke.
 */
package knowledgebase.articles

import kotlinx.coroutines.flow.MutableSharedFlow

internal object DefaultPagingDataLambda : () -> Any {
    override fun invoke(): Any = MutableSharedFlow<Any>()
}
