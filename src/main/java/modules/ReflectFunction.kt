package modules

import java.lang.reflect.Method

/** A function of a module seen through reflection: the JVM method behind it. */
class ReflectFunction(val method: Method)
