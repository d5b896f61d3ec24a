/*
 * Deferred getter that returns the owner's r1 value each time it is invoked.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

internal class ResourceStateGetter(private val owner: ArticlesViewModel) : () -> Any {
    override fun invoke(): Any = owner.r1.value
}
