package source

import app.support.FactorySource
import upstream.DataFactory

/**
 * The factory of one content type: [source] is the factory class to build, or the provider that
 * serves the type itself; [dataFactory] gives the data the sources read.
 */
class FactoryLoader(
    @JvmField val source: Any,
    @JvmField val dataFactory: DataFactory,
    @JvmField val contentType: Int,
) : FactorySource
