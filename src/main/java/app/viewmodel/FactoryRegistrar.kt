/*
 * Registers, for the receiving action handler, an InstanceFactory for RegisteredService in that
 * handler's registry, backed by a DepartmentViewHolder built from the handler.
 */
package app.viewmodel

import binding.ActionHandler
import binding.HandlerRegistry

import factory.InstanceFactory

import holder.DepartmentViewHolder

import service.RegisteredService

import setup.Registrar

object FactoryRegistrar : Registrar {

    override fun ActionHandler.register() {
        val factory = DepartmentViewHolder(this, 25)
        val registry = registry
        val type = RegisteredService::class
        HandlerRegistry.registerFactory(registry, type, InstanceFactory(factory))
    }
}
