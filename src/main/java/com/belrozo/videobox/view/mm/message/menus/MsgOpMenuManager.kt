/*
 * Builds lists of menu providers for message menus and for common menus, and turns them into
 * concrete menu items through a menu context. getMenus and getMenuItems ask a factory for a
 * provider matching the params. When the factory returns one, they return a new MenusList bound to
 * this manager's context; on the message path, subclasses first add their own providers through
 * populateMenus. When it returns null, they return shared default lists. MenusList.get then lets
 * each provider add its items for the current context.
 */
package com.belrozo.videobox.view.mm.message.menus

import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.CommonMenuItem
import us.zoom.proguard.CommonMenuProviderFactory
import us.zoom.proguard.MenuContextProvider
import us.zoom.proguard.MenuItemProvider
import us.zoom.proguard.MessageMenuItem
import us.zoom.proguard.MessageMenuProviderFactory

abstract class MsgOpMenuManager(private val menuContext: MenuContextProvider?) {
    class MenusList<R : MenuItemProvider<T>, T : BaseMenuItem>(@Transient private val menuContext: MenuContextProvider?) : ArrayList<R>() {
        fun get(): ArrayList<T> {
            val list = ArrayList<T>()
            for (m in this) {
                // With a null menuContext, or a null result from getMenuContext, every provider is
                // skipped and get returns an empty list.
                menuContext ?: continue
                val ctx = menuContext.getMenuContext() ?: continue
                m.addMenuItems(list, ctx)
            }
            return list
        }

        companion object {
            private const val serialVersionUID: Long = 3525141397424270386L
        }
    }

    companion object {
        /**
         * These defaults are shared by every caller and built with a null context, so get on them
         * always returns an empty list.
         */
        private val defaultMenuItems = MenusList<MessageMenuProvider, MessageMenuItem>(null)

        fun getDefaultMenuItems(): MenusList<MessageMenuProvider, MessageMenuItem> {
            return defaultMenuItems
        }

        private val defaultMenus = MenusList<MenuItemProvider<CommonMenuItem>, CommonMenuItem>(null)

        fun getDefaultMenus(): MenusList<MenuItemProvider<CommonMenuItem>, CommonMenuItem> {
            return defaultMenus
        }
    }

    /**
     * Runs before the factory's provider is appended, so the subclass's providers, and their
     * items, come first in the list.
     */
    protected abstract fun <R : MessageMenuProvider.Params> populateMenus(menus: MenusList<MessageMenuProvider, MessageMenuItem>, params: R)

    fun getMenus(param: CommonMenuProvider.Params): MenusList<MenuItemProvider<CommonMenuItem>, CommonMenuItem> {
        val provider = CommonMenuProviderFactory.createProvider(param)
        if (provider != null) {
            val list = MenusList<MenuItemProvider<CommonMenuItem>, CommonMenuItem>(menuContext)
            list.add(provider)
            return list
        }
        // The shared default, not a fresh list, is returned when the factory has no provider for
        // these params.
        return defaultMenus
    }

    fun getMenuItems(param: MessageMenuProvider.Params): MenusList<MessageMenuProvider, MessageMenuItem> {
        val provider = MessageMenuProviderFactory.createProvider(param)
        if (provider != null) {
            val list = MenusList<MessageMenuProvider, MessageMenuItem>(menuContext)
            populateMenus(list, param)
            list.add(provider)
            return list
        }
        return defaultMenuItems
    }

}
