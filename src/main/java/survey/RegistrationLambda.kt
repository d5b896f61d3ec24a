/*
 * Two shared two-argument functions that pass a string and a second argument to UAirship.i().t.
 * addressRegistration calls t.i with an F0_2, and msisdnRegistration calls t.j with a J0_2.
 */
package survey

import Xb.F0_2
import Xb.J0_2
import com.urbanairship.UAirship
import kotlin.jvm.internal.Lambda

class RegistrationLambda(arity: Int, val switchIndex: Int) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any switchIndex other than 0 takes the msisdn path, and a wrong argument type throws
        // ClassCastException before the call.
        when (switchIndex) {
            0 -> {
                val address = p1 as String

                UAirship.i().t.i(
                    address, p2 as F0_2
                )
                return Unit
            }
            else -> {
                val msisdn = p1 as String

                UAirship.i().t.j(
                    msisdn, p2 as J0_2
                )
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val addressRegistration: RegistrationLambda = RegistrationLambda(2, 0)
        @JvmField
        val msisdnRegistration: RegistrationLambda = RegistrationLambda(2, 1)
    }
}
