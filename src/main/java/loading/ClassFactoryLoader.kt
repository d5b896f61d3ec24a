package loading

import app.support.FactorySource
import source.SourceFactory

/** The factory of one content type, built from [factoryClass] with no data factory of its own. */
class ClassFactoryLoader(
    @JvmField val factoryClass: Class<out SourceFactory>,
    @JvmField val contentType: Int,
) : FactorySource
