package us.zoom.proguard

import com.belrozo.videobox.view.mm.message.menus.CommonMenuProvider
import com.belrozo.videobox.view.mm.message.menus.MessageMenuProvider

/** Makes the provider of a message's menu. */
object MessageMenuProviderFactory {
    /** A message's menu; none for a message this app cannot show, which has no actions here. */
    @JvmStatic
    fun createProvider(params: MessageMenuProvider.Params): MessageMenuProvider? =
        if (params.messageItem.isUnsupported) null else MessageMenuProvider(params)
}

/** Makes the provider of a menu of given entries. */
object CommonMenuProviderFactory {
    /** None when there is no entry to show. */
    @JvmStatic
    fun createProvider(params: CommonMenuProvider.Params): CommonMenuProvider? =
        if (params.items.isEmpty()) null else CommonMenuProvider(params)
}
