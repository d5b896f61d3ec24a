/*
 * A two-argument function that wraps a map in one of nine holder types chosen by kind. The
 * companion holds one shared instance for each kind from 0 to 8.
 */
package app.pager

import app.effects.ConfettiEffects
import app.effects.DotIndicator
import app.effects.LevelMapHolder
import app.effects.MapHolderA
import app.effects.MapHolderC
import app.effects.MapHolderD
import app.effects.MapHolderF
import app.effects.MapHolderG
import app.effects.MapHolderH

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ScopedStateFactory(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
  /**
   * Kinds above 7, and negative ones, fall through to MapHolderH.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> MapHolderA(p1 as Map<*, *>)
    1 -> ConfettiEffects(p1 as Map<*, *>)
    2 -> MapHolderC(p1 as Map<*, *>)
    3 -> MapHolderD(p1 as Map<*, *>)
    4 -> DotIndicator(p1 as Map<*, *>)
    // Only kind 5 reads the second argument, which must be a Level; the other kinds ignore it.
    5 -> LevelMapHolder(p1 as Map<*, *>, p2 as Level)
    6 -> MapHolderF(p1 as Map<*, *>)
    7 -> MapHolderG(p1 as Map<*, *>)
    else -> MapHolderH(p1 as Map<*, *>)
  }

  companion object {
    /**
     * Every instance is declared with arity 2, matching invoke's two parameters.
     */
    @JvmField
    val FACTORY_0 = ScopedStateFactory(2, 0)
    @JvmField
    val FACTORY_1 = ScopedStateFactory(2, 1)
    @JvmField
    val FACTORY_2 = ScopedStateFactory(2, 2)
    @JvmField
    val FACTORY_3 = ScopedStateFactory(2, 3)
    @JvmField
    val FACTORY_4 = ScopedStateFactory(2, 4)
    @JvmField
    val FACTORY_5 = ScopedStateFactory(2, 5)
    @JvmField
    val FACTORY_6 = ScopedStateFactory(2, 6)
    @JvmField
    val FACTORY_7 = ScopedStateFactory(2, 7)
    @JvmField
    val FACTORY_8 = ScopedStateFactory(2, 8)
  }
}
