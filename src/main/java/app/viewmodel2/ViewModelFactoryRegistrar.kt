/*
 * Registers factory definitions for TraitsViewModel, StepMappers, SessionViewModel and
 * ProfileViewModel on the handler of the given ActionHandler. Each definition wraps an
 * InstanceProvider built from that ActionHandler and its own integer code, 26 through 29.
 */
package app.viewmodel2

import app.mapper.StepMappers
import app.viewmodel.ProfileViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.TraitsViewModel
import definitions.FactoryDefinition
import factories.InstanceProvider
import modules.ActionHandler
import modules.Handler2
import registry.Registrar

object ViewModelFactoryRegistrar : Registrar {
    override fun register(m: ActionHandler) {
        // All four additions go to the same handler, in this order.
        with(m.handler) {
            Handler2.add(this, TraitsViewModel::class, FactoryDefinition(InstanceProvider(m, 26)))
            Handler2.add(this, StepMappers::class, FactoryDefinition(InstanceProvider(m, 27)))
            Handler2.add(this, SessionViewModel::class, FactoryDefinition(InstanceProvider(m, 28)))
            Handler2.add(this, ProfileViewModel::class, FactoryDefinition(InstanceProvider(m, 29)))
        }
    }
}
