/*
 * Picks one of many unrelated bodies by caseIndex, casts target to the type that body expects and
 * returns its result: a value, a log message string or Unit. A target of the wrong type fails at
 * the cast with ClassCastException. Any index without its own branch, negatives and values above
 * 22 included, falls to the handleGesture message.
 */
package app.launcher

import Fj.U_2
import Fj.a0_2
import app.support.N_2
import app.support.X_2
import java.io.File
import java.lang.reflect.Modifier
import yb.S_2
import z0.o0
import zb.Y0_2

/**
 * Runs one of several small lambda bodies, chosen by [caseIndex], on [target].
 */
class LambdaSwitchFunction(
    val target: Any?,
    val caseIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> X_2.s((target as rd.b_2).p)
            1 -> "Failed to record event ${target as nc.j_2}"
            2 -> "New session: ${(target as ob.i_2).p}"
            // Dismisses only while the tag is still added, so a repeated call does nothing; yields
            // Unit.
            3 -> {
                val tag = target as oe.c
                if (tag.isAdded) {
                    tag.dismiss()
                }
                Unit
            }
            4 -> (target as pf.c).invoke()
            // Under the A_2.g lock, returns the cached A_2.f or builds one from the context and
            // stores it, so concurrent calls share one instance.
            5 -> {
                val context = (target as qb.m_2).f
                synchronized(lock = app.notifications2.A_2.g) {
                    val cachedValue1 = app.notifications2.A_2.f
                    if (cachedValue1 == null) {
                        val created = app.notifications2.A_2(context)
                        app.notifications2.A_2.f = created
                        created
                    } else {
                        cachedValue1
                    }
                }
            }
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            6 -> (target as app.notifications2.A_2).a.getSharedPreferences(
                /* name = */ "com.urbanairship.android.framework.proxy",
                /* mode = */ 0
            )
            // Copies each non-static field of defaultInstance.a that holds a Ci.a_2 delegate into
            // a fresh qj.k_2. The getter name is "get" plus the capitalized field name, so field
            // "color" gives "getColor". Each value is wrapped in qj.j_2 bound to the new instance.
            7 -> {
                val defaultInstance = target as qj.g_2
                val main = qj.d_2.P
                val r = defaultInstance.a
                val newInstance = qj.k_2()
                val declaredFields = qj.k_2::class.java.declaredFields
                for (field in declaredFields) {
                    if (!field.modifiers.and(Modifier.STATIC).let { it > 0 }) {
                        field.isAccessible = true
                        val value = field.get(r)
                        val listener = value as? Ci.a_2<Any?, Any?>
                        if (listener != null) {
                            field.name.startsWith("is")
                            val localKClass = qj.k_2::class
                            val sigField = field.name
                            val methodName = "get${
                                field.name.replaceFirstChar { it.uppercaseChar() }
                            }"
                            val sigMethod = methodName
                            val value1 = listener.getValue(
                                r,
                                kotlin.jvm.internal.C_2(localKClass, sigField, sigMethod)
                            )
                            field.set(newInstance, qj.j_2(value1, newInstance))
                        }
                    }
                }
                // The copy goes to qj.d_2.P before a is set to true and it is wrapped in qj.g_2.
                main.invoke(newInstance)
                newInstance.a = true
                qj.g_2(newInstance)
            }
            // Invokes B as an sb.a_2 and reads flag j from the flags.H_2 it returns.
            8 -> {
                val scheduler = (target as lc.d_2).B as sb.a_2
                val updateContactIfAppUninstalled = scheduler.invoke() as flags.H_2
                updateContactIfAppUninstalled.j
            }
            9 -> (target as U_2).b()
            // True only when k(listener) is non-null, its j() holds and a popup content size
            // exists.
            10 -> {
                val listener = target as t2.v_2
                val context = t2.v_2.k(listener)?.takeIf { it.j() } != null
                context && listener.getPopupContentSize_bOM6tXw() != null
            }
            // When H is set and B is non-null, the path goes under noBackupFilesDir, so B "x.db"
            // gives noBackupFilesDir/x.db. Otherwise B passes as it stands, possibly null.
            // Write-ahead logging then follows K.
            11 -> {
                val owner = target as t5.i_2
                val configureDatabaseCompat = owner.B?.takeIf { owner.H }
                val enableWriteAheadLogging1 = if (configureDatabaseCompat != null) {
                    val file = File(owner.p.noBackupFilesDir, configureDatabaseCompat)
                    t5.h(
                        owner.p,
                        file.absolutePath,
                        t5.d_2(),
                        owner.G,
                        owner.I
                    )
                } else {
                    t5.h(
                        owner.p,
                        owner.B,
                        t5.d_2(),
                        owner.G,
                        owner.I
                    )
                }
                enableWriteAheadLogging1.setWriteAheadLoggingEnabled(owner.K)
                enableWriteAheadLogging1
            }
            12 -> target as S_2
            13 -> target as ub.a_2
            14 -> "Start top: ${(target as com.urbanairship.iam.view.a_2).b}"
            15 -> "Validating input request ${target as wc.e_2}"
            // Creates the x1.h in U on first use and fills its b with graphicsContext once, after
            // calling c().
            16 -> {
                val kClass = target as x1.b_2
                val foo = kClass.U ?: x1.h().apply {
                    kClass.U = this
                }
                foo.apply {
                    if (b == null) {
                        val drawableResource = T1.f_2.x(kClass).graphicsContext
                        c()
                        b = drawableResource
                    }
                }
            }
            // True only when c() and the d value are both PostExit.
            17 -> {
                val lifecycleOwner = target as o0
                lifecycleOwner.c() == y0.B_2.PostExit && lifecycleOwner.d.value == y0.B_2.PostExit
            }
            18 -> {
                (target as y1.w_2).K0()
            }
            // Keeps the Pi.d_2 commands, groups them by name and splits each group by whether it
            // is a Pi.v_2. Only the Pi.v_2 half gets the prefs of the same name. h reports into
            // collected through yj.g_2. The result is Pj.l_2.e(collected) followed by prefs.
            19 -> {
                val scope = target as yj.h
                val prefs = scope.h()
                val collected = ArrayList<Any?>(3)
                scope.b.H().j()
                    .flatMap { N_2.q(it.I(), null, 3) }
                    .filterIsInstance(Pi.d_2::class.java)
                    .groupBy { it.name }
                    .forEach { (name, commands) ->
                    commands.groupBy { it is Pi.v_2 }
                        .forEach { (isPlatformCommand, commands) ->
                        val patternData =
                            if (isPlatformCommand) prefs.filter { (it as Pi.v_2).name == name }
                            else emptyList()
                        rj.l_2.c_2.h(
                            name,
                            commands,
                            patternData,
                            scope.b,
                            yj.g_2(collected, scope)
                        )
                    }
                }
                Pj.l_2.e(collected) + prefs
            }
            20 -> {
                val scope = (target as yj.s_2)
                scope.i(N_2.q(scope.b, null, 3))
            }
            21 -> {
                val result = (target as a0_2).g()
                result.c()
            }
            22 -> "Trying to add a duplicate ${target as Y0_2}"
            else -> "handleGesture: ${target as xb.g_2}"
        }
    }
}
