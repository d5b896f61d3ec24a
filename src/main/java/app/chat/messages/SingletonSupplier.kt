/*
 * Supplies values by index, with the companion holding one shared instance for each index from 0
 * to 27. invoke runs the index's branch again on every call. Index 13 is different: it returns one
 * instance stored in app.chat3.T_2.j, created by the first caller. Indices 4 and up pass U_2.a()
 * to a function in Af, and 9 and 10 make the same call.
 */
package app.chat.messages

import Bf.U_2
import Bf.f_2
import Bf.g_2
import Bf.n_2

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Every companion instance passes arity 0, which matches the no-argument invoke.
 */
class SingletonSupplier(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // If there is no context, the null flows through as null display metrics instead
                // of stopping the call.
                val context: Context? = U3.j_2.s()
                val resources: Resources? = context?.resources
                val displayMetrics: DisplayMetrics? = resources?.displayMetrics
                TypedValue.applyDimension(0, 14.0f, displayMetrics)
            }
            1 -> f_2()
            // The result is n_2.C0 minus what od.b_2.a returns for 112.0f.
            2 -> n_2.C0 - od.b_2.a(112.0f)
            3 -> g_2()
            4 -> Af.b_2(U_2.a())
            5 -> Af.e_2(U_2.a())
            6 -> Af.f_2(U_2.a())
            7 -> Af.h(U_2.a())
            8 -> Af.j_2(U_2.a())
            9 -> Af.k_2(U_2.a())
            10 -> Af.k_2(U_2.a())
            11 -> Af.m_2(U_2.a())
            12 -> Af.n_2(U_2.a())
            13 -> {
                // The application is looked up on every call, even when the shared instance
                // already exists.
                val application: Application = ki.a_2.e("application")
                // Shared instance, created once under the class lock
                synchronized(app.chat3.T_2.k) {
                    var instance = app.chat3.T_2.j
                    if (instance == null) {
                        instance = app.chat3.T_2(application)
                        app.chat3.T_2.j = instance
                    }
                    instance
                }
            }
            14 -> Af.o(U_2.a())
            15 -> Af.q_2(U_2.a())
            16 -> Af.s_2(U_2.a())
            17 -> Af.w_2(U_2.a())
            18 -> Af.x_2(U_2.a())
            19 -> Af.z_2(U_2.a())
            20 -> Af.A_2(U_2.a())
            21 -> Af.B_2(U_2.a())
            22 -> Af.C_2(U_2.a())
            23 -> Af.D_2(U_2.a())
            24 -> Af.E_2(U_2.a())
            25 -> Af.F_2(U_2.a())
            26 -> Af.G_2(U_2.a())
            else -> Af.H_2(U_2.a())
        }
    }

    companion object {
        /**
         * The number in each provider's name matches its index.
         */
        @JvmField val provider0 = SingletonSupplier(0, 0)
        @JvmField val provider1 = SingletonSupplier(0, 1)
        @JvmField val provider2 = SingletonSupplier(0, 2)
        @JvmField val provider3 = SingletonSupplier(0, 3)
        @JvmField val provider4 = SingletonSupplier(0, 4)
        @JvmField val provider5 = SingletonSupplier(0, 5)
        @JvmField val provider6 = SingletonSupplier(0, 6)
        @JvmField val provider7 = SingletonSupplier(0, 7)
        @JvmField val provider8 = SingletonSupplier(0, 8)
        @JvmField val provider9 = SingletonSupplier(0, 9)
        @JvmField val provider10 = SingletonSupplier(0, 10)
        @JvmField val provider11 = SingletonSupplier(0, 11)
        @JvmField val provider12 = SingletonSupplier(0, 12)
        @JvmField val provider13 = SingletonSupplier(0, 13)
        @JvmField val provider14 = SingletonSupplier(0, 14)
        @JvmField val provider15 = SingletonSupplier(0, 15)
        @JvmField val provider16 = SingletonSupplier(0, 16)
        @JvmField val provider17 = SingletonSupplier(0, 17)
        @JvmField val provider18 = SingletonSupplier(0, 18)
        @JvmField val provider19 = SingletonSupplier(0, 19)
        @JvmField val provider20 = SingletonSupplier(0, 20)
        @JvmField val provider21 = SingletonSupplier(0, 21)
        @JvmField val provider22 = SingletonSupplier(0, 22)
        @JvmField val provider23 = SingletonSupplier(0, 23)
        @JvmField val provider24 = SingletonSupplier(0, 24)
        @JvmField val provider25 = SingletonSupplier(0, 25)
        @JvmField val provider26 = SingletonSupplier(0, 26)
        @JvmField val provider27 = SingletonSupplier(0, 27)
    }
}
